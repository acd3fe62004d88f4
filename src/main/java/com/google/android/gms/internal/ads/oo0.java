/*
 * Provider whose b() builds a new rk0 on each call, from a qq0 and an Executor got through the two
 * held providers.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class oo0 implements wa2 {
    public final fb2 a;
    public final fb2 b;

    public oo0(rq0 nonAgonClientProvider, fb2 executor) {
        this.a = nonAgonClientProvider;
        this.b = executor;
    }

    @Override
    public final Object b() {
        // a is typed fb2 but the constructor stores an rq0, so this cast to rq0 holds.
        return new rk0(new qq0(((nn0) ((rq0) this.a).a).a()), (Executor) this.b.b());
    }
}
