package com.sellanor.hbomax;

public final class MainActivityCallback implements MenuEventListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // MenuEventListener
    public final void onMenuEvent(MenuEvent event) {
        // Forwards every event, together with the held activity, to MainActivity.handleMenuEvent.
        MainActivity.handleMenuEvent(this.activity, event);
    }
}
