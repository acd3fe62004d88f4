// Stand-in for the ad SDK's internal flag key rj; not the real SDK.
package com.google.android.gms.internal.ads;

public final class rj {
    /** The value the flag has until a test sets it (see v4.r_2). */
    public final Object b;

    public rj(Object defaultValue) {
        this.b = defaultValue;
    }
}
