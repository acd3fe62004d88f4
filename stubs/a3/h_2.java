// Stand-in for the Play Billing library (not the real one).
// Listener for an acknowledge answer.
package a3;

public interface h_2 {
    void a(com.android.billingclient.api.BillingResult result);
}
