/*
 * A single-method interface, so a Kotlin or Java lambda can implement it.
 */
package com.sellanor.hbomax;

/** Listener for events raised from MainActivity's menu. */
public interface MenuEventListener {
    void onMenuEvent(MenuEvent event);
}
