// Stand-in for the Play Billing library (not the real one).
// Holds the purchases-updated listener.
package a3;

public final class x_2 {
    public final g_2<com.android.billingclient.api.Purchase> a;

    x_2(g_2<com.android.billingclient.api.Purchase> a) {
        this.a = a;
    }
}
