// Stand-in for the Play Billing library (not the real one).
// A plain buy request.
package a3;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class l_2 implements Callable<Bundle> {
    public l_2(c_2 client, String productId, String productType) {
    }

    public Bundle call() {
        return c_2.refuse();
    }
}
