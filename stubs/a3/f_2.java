// Stand-in for the Play Billing library (not the real one).
// Product details as the store gives them.
package a3;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class f_2 {
    public final JSONObject b;
    public final String c; // product id
    public final String d; // product type
    public final String f = ""; // no details token
    public final String g = null; // no serialized doc id
    public final List<c_2> h; // offers

    f_2(String id, String type, String packageName) {
        b = new JSONObject(Map.of("productId", id, "type", type, "packageName", packageName));
        c = id;
        d = type;
        h = List.of(new c_2(id + ":offer"));
    }

    // The one-time offer: only "inapp" products have one.
    public c_2 a() {
        return "inapp".equals(d) ? h.get(0) : null;
    }

    // An offer: a = offer token.
    public static final class c_2 {
        public final String a;

        c_2(String a) {
            this.a = a;
        }
    }
}
