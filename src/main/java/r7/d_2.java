package r7;

import android.view.MenuItem;

/** An event raised from MainActivity's menu: the chosen item. */
public final class d_2 {
    public final MenuItem a;

    public d_2(MenuItem item) {
        this.a = item;
    }
}
