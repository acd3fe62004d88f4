// Stand-in for the ad SDK's internal future helpers ns1; not the real SDK.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ns1 {
    /** When future completes, runs fn on its value on executor; the result future gets fn's answer. */
    public static u7.b_2 D0(u7.b_2 future, k11 fn, Executor executor) {
        u7.b_2 out = new u7.b_2();
        future.whenComplete((value, error) -> {
            if (error != null) out.completeExceptionally(error);
            else executor.execute(() -> out.complete(fn.apply(value)));
        });
        return out;
    }
}
