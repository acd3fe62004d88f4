// Stand-in for the ad SDK's internal provider rq0; not the real SDK. It provides its nn0.
package com.google.android.gms.internal.ads;

public final class rq0 implements fb2 {
    public final nn0 a;

    public rq0(nn0 a) {
        this.a = a;
    }

    @Override
    public Object b() {
        return a;
    }
}
