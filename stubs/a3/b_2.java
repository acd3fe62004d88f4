// Stand-in for the Play Billing library (not the real one).
// The client: a = query purchases, b = start connection.
package a3;

public abstract class b_2 {
    public abstract void a(j_2 params, g_2<com.android.billingclient.api.Purchase> listener);

    public abstract void b(d_2 listener);
}
