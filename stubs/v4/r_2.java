// Stand-in for the ad SDK's internal flag holder (v4.r_2); not the real SDK.
// A test sets a flag with v4.r_2.d.c.set(key, value); an unset flag reads as its key's default.
package v4;

import com.google.android.gms.internal.ads.rj;
import java.util.HashMap;
import java.util.Map;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        private final Map<rj, Object> values = new HashMap<>();

        public synchronized Object a(rj key) {
            return values.containsKey(key) ? values.get(key) : key.b;
        }

        public synchronized void set(rj key, Object value) {
            values.put(key, value);
        }
    }
}
