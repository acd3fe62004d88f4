// Stand-in for the OpenVPN library's log holder class g_2 (not the real library).
package de.blinkt.openvpn.core;

import android.os.Handler;
import android.os.HandlerThread;

public class g_2 {
    /** Thread of the log writer. */
    public static HandlerThread i;
    /** Log writer; each log line reaches it as a message 103 whose obj is the line. */
    public static Handler q;
}
