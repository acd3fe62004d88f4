// Stand-in for the ad SDK's internal client-and-executor pair rk0; not the real SDK.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class rk0 {
    public final qq0 a;
    public final Executor b;

    public rk0(qq0 a, Executor b) {
        this.a = a;
        this.b = b;
    }
}
