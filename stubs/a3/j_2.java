// Stand-in for the Play Billing library (not the real one).
// Purchases query: a = product type.
package a3;

public final class j_2 {
    public final String a;

    j_2(String a) {
        this.a = a;
    }

    public static final class a_2 {
        public String a;

        public j_2 a() {
            return new j_2(a);
        }
    }
}
