// Stand-in for the Play Billing library (not the real one).
// The client, and the store behind it. The store sells nothing: a buy request is refused,
// and it holds no purchases unless a test puts them in storePurchases.
package a3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.*;
import java.util.concurrent.*;

public class c_2 extends b_2 {
    // Test hook: the store's purchases by product type ("subs", "inapp").
    public static final Map<String, List<Purchase>> storePurchases = new ConcurrentHashMap<>();

    static final BillingResult OK = com.android.billingclient.api.b_2.a("", 0);
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    public final String b = "stand-in"; // library version
    public final Handler c = new Handler(Looper.getMainLooper());
    public final y_2 d;
    public final Context e;
    public final w7.b_2 f = new w7.b_2();
    // Supported features.
    public boolean i = true, k = true, l = true, m = true, n = true, o = true, p = true, s;
    private volatile boolean ready;

    public c_2(Context context, g_2<Purchase> listener) {
        e = context;
        d = new y_2(new x_2(listener));
    }

    public void b(d_2 listener) {
        // This always connects at once with OK and never calls onBillingServiceDisconnected, while
        // the library binds to the Play Store billing service, which can fail or drop.
        c.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(OK);
        });
    }

    public void a(j_2 params, g_2<Purchase> listener) {
        List<Purchase> list = new ArrayList<>();
        BillingResult result = ready ? OK : com.android.billingclient.api.b_2.j;
        if (ready) list.addAll(storePurchases.getOrDefault(params.a, list));
        c.post(() -> listener.a(result, list));
    }

    public boolean c() {
        return ready;
    }

    public Handler d() {
        return c;
    }

    // Hands a result to the purchases-updated listener.
    public void e(BillingResult result) {
        c.post(() -> d.r.a.a(result, null));
    }

    // The result when a request cannot be queued.
    public BillingResult f() {
        return com.android.billingclient.api.b_2.j;
    }

    // Runs call in the background; onTimeout runs on handler if call is not done in time.
    public <T> Future<T> h(Callable<T> call, long timeout, Runnable onTimeout, Handler handler) {
        Future<T> future = POOL.submit(call);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (future.cancel(true)) onTimeout.run();
            }, timeout);
        }
        return future;
    }

    // The store's answer to an acknowledge: marks the purchase with this token.
    static BillingResult acknowledge(String token) throws Exception {
        for (List<Purchase> list : storePurchases.values()) {
            for (Purchase p : list) {
                if (token.equals(p.c.optString("token", p.c.optString("purchaseToken")))) {
                    p.c.put("acknowledged", true);
                    return OK;
                }
            }
        }
        return com.android.billingclient.api.b_2.a("Item not owned.", 8);
    }

    // The store's answer to a buy request: it sells nothing.
    static Bundle refuse() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "This store takes no payments.");
        return answer;
    }
}
