// Stand-in for the Play Billing library (not the real one).
// Product details query: a = the products asked for.
package a3;

import java.util.List;

public final class i_2 {
    public final List<b_2> a;

    public i_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public List<b_2> a;
    }

    // A product asked for: a = id, b = type.
    public static final class b_2 {
        public final String a;
        public final String b;

        b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                return new b_2(this);
            }
        }
    }
}
