// Stand-in for the Play Billing library (not the real one).
// Runs when a product details request gets no answer in time.
package a3;

public final class e0_2 implements Runnable {
    private final g_2<f_2> listener;

    public e0_2(c_2 client, int reason, g_2<f_2> listener) {
        this.listener = listener;
    }

    public void run() {
        listener.a(com.android.billingclient.api.b_2.k, new java.util.ArrayList<>());
    }
}
