package com.sellanor.hbomax;

import r7.d_2;

public final class MainActivityCallback implements r7.a_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // r7.a_2
    public final void a(d_2 event) {
        // Forwards every event, together with the held activity, to MainActivity.k.
        MainActivity.k(this.activity, event);
    }
}
