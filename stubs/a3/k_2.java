// Stand-in for the Play Billing library (not the real one).
// A buy request with extra params.
package a3;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class k_2 implements Callable<Bundle> {
    public k_2(c_2 client, int apiVersion, String productId, String productType, e_2 params, Bundle extras) {
    }

    public Bundle call() {
        return c_2.refuse();
    }
}
