// Stand-in for the Play Billing library (not the real one).
// A product details request: one product details per product asked for, in order;
// the answer goes to the listener on the main looper.
package a3;

import java.util.*;
import java.util.concurrent.Callable;

public final class d0_2 implements Callable<Void> {
    private final c_2 client;
    private final i_2 query;
    private final g_2<f_2> listener;

    public d0_2(c_2 client, i_2 query, g_2<f_2> listener) {
        this.client = client;
        this.query = query;
        this.listener = listener;
    }

    public Void call() {
        List<f_2> list = new ArrayList<>();
        // Every id gets made-up details, while the library returns only products the store has.
        for (i_2.b_2 product : query.a) {
            list.add(new f_2(product.a, product.b, client.e.getPackageName()));
        }
        client.c.post(() -> listener.a(c_2.OK, list));
        return null;
    }
}
