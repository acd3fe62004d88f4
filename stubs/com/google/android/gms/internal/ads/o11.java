// Stand-in for the ad SDK's internal native-ads handler o11; not the real SDK.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class o11 {
    public final Executor b;

    public o11(Executor b) {
        this.b = b;
    }
}
