/*
 * Two static fields shared across the app: VpnProfileStarter replaces both on each start, and the
 * tests clear them.
 */
package vpncore;

import de.blinkt.openvpn.core.OpenVPNProcess;
import de.blinkt.openvpn.core.OpenVPNThread;

/** Holds the running tunnel; VpnProfileStarter fills it. */
public class VpnEngine {
    public static OpenVPNThread vpnThread;
    public static OpenVPNProcess vpnProcess;

    public VpnEngine() {
    }
}
