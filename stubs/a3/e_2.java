// Stand-in for the Play Billing library (not the real one).
// Buy (billing flow) params.
package a3;

import com.android.billingclient.api.SkuDetails;
import java.util.List;

public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List<a_2> e;
    public List<SkuDetails> f;
    public boolean g;

    // One product to buy: a = product details, b = offer token.
    public static final class a_2 {
        public final f_2 a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_3 {
            public f_2 a;
            public String b;
        }
    }

    // Subscription update params.
    public static final class b_2 {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
