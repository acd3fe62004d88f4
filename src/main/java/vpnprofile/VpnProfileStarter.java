/*
 * Starts a tunnel thread for a config and records it, together with its process, in VpnEngine's
 * static fields.
 */
package vpnprofile;

import android.content.Context;
import android.os.RemoteException;
import de.blinkt.openvpn.core.OpenVPNProcess;
import de.blinkt.openvpn.core.OpenVPNThread;
import vpncore.VpnEngine;

public class VpnProfileStarter {
    /** Brings up a tunnel for the config; a tunnel already running is ended quietly first. */
    public static void start(Context context, String config, String name, String user,
                             String password) throws RemoteException {
        if (VpnEngine.vpnProcess != null) VpnEngine.vpnProcess.destroy();
        OpenVPNThread thread = new OpenVPNThread(context, config, name, user, password);
        // Both fields are set before start(), so anything the new thread does already sees them.
        VpnEngine.vpnThread = thread;
        VpnEngine.vpnProcess = new OpenVPNProcess(thread);
        thread.start();
    }
}
