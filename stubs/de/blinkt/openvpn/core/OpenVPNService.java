// Stand-in for the OpenVPN library's OpenVPNService class (not the real library).
package de.blinkt.openvpn.core;

public class OpenVPNService {
    /** Last state the tunnel reported, e.g. "CONNECTED". */
    public static String U = "";

    public OpenVPNService() {
    }
}
