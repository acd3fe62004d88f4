// Stand-in for the Play Billing library (not the real one).
// Runs when an acknowledge request gets no answer in time.
package a3;

public final class a0_2 implements Runnable {
    private final h_2 listener;

    public a0_2(c_2 client, int reason, h_2 listener) {
        this.listener = listener;
    }

    public void run() {
        listener.a(com.android.billingclient.api.b_2.k);
    }
}
