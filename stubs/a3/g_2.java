// Stand-in for the Play Billing library (not the real one).
// Listener for a result with a list: purchases (T = Purchase) or product details (T = f_2).
package a3;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface g_2<T> {
    void a(BillingResult result, List<T> list);
}
