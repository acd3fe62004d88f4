// Stand-in for the Play Billing library (not the real one).
// An acknowledge request; the answer goes to the listener on the main looper.
package a3;

import com.android.billingclient.api.BillingResult;
import java.util.concurrent.Callable;

public final class m_2 implements Callable<Void> {
    private final c_2 client;
    private final a_2 params;
    private final h_2 listener;

    public m_2(c_2 client, a_2 params, h_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    public Void call() throws Exception {
        BillingResult result = c_2.acknowledge(params.a);
        client.c.post(() -> listener.a(result));
        return null;
    }
}
