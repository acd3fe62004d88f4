// Stand-in for the Play Billing library (not the real one).
// Connection state listener.
package a3;

import com.android.billingclient.api.BillingResult;

public interface d_2 {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
