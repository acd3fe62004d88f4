/*
 * Immutable: item is final and set only in the constructor, and handleMenuEvent reads its itemId.
 */
package com.sellanor.hbomax;

import android.view.MenuItem;

/** An event raised from MainActivity's menu: the chosen item. */
public final class MenuEvent {
    public final MenuItem item;

    public MenuEvent(MenuItem item) {
        this.item = item;
    }
}
