// Stand-in for the ad SDK's internal preprocess step k11; not the real SDK.
// apply() hands back the preprocessed value unchanged.
package com.google.android.gms.internal.ads;

public final class k11 {
    public final o11 a;
    public final iq0 b;

    public k11(o11 a, iq0 b) {
        this.a = a;
        this.b = b;
    }

    public Object apply(Object value) {
        return value;
    }
}
