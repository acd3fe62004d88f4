// Stand-in for the ad SDK's internal client source nn0; not the real SDK.
package com.google.android.gms.internal.ads;

public final class nn0 {
    private final Object client;

    public nn0(Object client) {
        this.client = client;
    }

    public Object a() {
        return client;
    }
}
