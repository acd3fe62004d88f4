// Stand-in for the ad SDK's internal client wrapper qq0; not the real SDK.
package com.google.android.gms.internal.ads;

public final class qq0 {
    public final Object a;

    public qq0(Object a) {
        this.a = a;
    }
}
