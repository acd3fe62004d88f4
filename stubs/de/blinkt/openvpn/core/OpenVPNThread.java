// Stand-in for the OpenVPN library's OpenVPNThread class (not the real library).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.Locale;

/**
 * Plays a tunnel's states for a config, without any networking. Every state is reported on the
 * main looper: NONETWORK at once when the config has no "remote" line; else WAIT at once, AUTH
 * after STEP_MS and CONNECTED after 2 * STEP_MS. stopVpn() drops what is left and reports
 * DISCONNECTED at once.
 */
public class OpenVPNThread {
    public static final long STEP_MS = 300;

    private final Context context;
    private final String config;
    final String name, user, password;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object steps = new Object();
    private boolean running;
    private long connectedAt = -1;

    public OpenVPNThread(Context context, String config, String name, String user, String password) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.name = name;
        this.user = user;
        this.password = password;
    }

    public void start() {
        running = true;
        if (!hasRemote()) {
            step("NONETWORK", 0);
            return;
        }
        step("WAIT", 0);
        step("AUTH", STEP_MS);
        step("CONNECTED", 2 * STEP_MS);
    }

    public void stopVpn() {
        if (!running) return;
        end();
        main.post(() -> report("DISCONNECTED"));
    }

    void end() {
        running = false;
        main.removeCallbacksAndMessages(steps);
    }

    private boolean hasRemote() {
        if (config == null) return false;
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote")) return true;
        }
        return false;
    }

    private void step(String state, long delay) {
        main.postAtTime(() -> report(state), steps, SystemClock.uptimeMillis() + delay);
    }

    private void report(String state) {
        long now = SystemClock.uptimeMillis();
        if (state.equals("CONNECTED")) connectedAt = now;
        long s = connectedAt < 0 ? 0 : (now - connectedAt) / 1000;
        OpenVPNService.U = state;
        Intent intent = new Intent("connectionState")
                .putExtra("state", state)
                .putExtra("duration",
                        String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60))
                .putExtra("lastPacketReceive", "0")
                .putExtra("byteIn", "0 B - 0 B/s")
                .putExtra("byteOut", "0 B - 0 B/s");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Handler q = g_2.q;
        if (q != null) q.sendMessage(q.obtainMessage(103, state));
    }
}
