// Stand-in for the Play Billing library (not the real one).
// Reading a store answer, and logging.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class p_2 {
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "The store gave no answer.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void f(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
