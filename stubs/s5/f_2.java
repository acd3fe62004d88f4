// Stand-in for the ad SDK's internal switch s5.f_2; not the real SDK. A test sets f_2.enabled.
package s5;

public final class f_2 {
    public static volatile boolean enabled = false;

    public static boolean b() {
        return enabled;
    }
}
