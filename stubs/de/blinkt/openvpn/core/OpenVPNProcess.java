// Stand-in for the OpenVPN library's tunnel process (not the real library).
package de.blinkt.openvpn.core;

public class OpenVPNProcess {
    private final OpenVPNThread thread;

    public OpenVPNProcess(OpenVPNThread thread) {
        this.thread = thread;
    }

    /** Ends the process quietly: steps not yet reported are dropped, no state is sent. */
    public void destroy() {
        thread.end();
    }
}
