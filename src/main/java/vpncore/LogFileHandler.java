/*
 * Handles messages on the Looper it is given, so opening and appending run on that one thread in
 * the order they arrive. Lines sent before any file is opened are dropped.
 */
package vpncore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Writes the VPN log: 102 (obj: directory) opens "openvpnlog.txt" there, 103 (obj: line) appends. */
public class LogFileHandler extends Handler {
    private Writer out;

    public LogFileHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 102 && msg.obj instanceof File) {
                if (out != null) out.close();
                // The second argument true opens the file for appending, so reopening the same
                // directory keeps the earlier lines; any previous writer has just been closed.
                out = new FileWriter(new File((File) msg.obj, "openvpnlog.txt"), true);
            } else if (msg.what == 103 && out != null && msg.obj != null) {
                out.write(msg.obj + "\n");
                // Flushed after every line, so the file can be read while logging goes on.
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
