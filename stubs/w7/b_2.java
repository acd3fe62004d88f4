// Stand-in for the Play Billing library (not the real one).
// The client's log: u builds a record, b writes it.
package w7;

import android.util.Log;
import com.android.billingclient.api.BillingResult;

public final class b_2 {
    public static String u(int reason, int op, BillingResult result) {
        return "op " + op + ", reason " + reason + ": " + result.a + " " + result.b;
    }

    public void b(String record) {
        Log.d("BillingClient", record);
    }
}
