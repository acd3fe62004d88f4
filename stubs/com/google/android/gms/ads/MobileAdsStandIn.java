// Test hook of the Google Mobile Ads SDK stand-in (no such class in the real SDK); not the real SDK.
// Loads succeed unless a test asks otherwise: set MobileAdsStandIn.failNextLoads = n and the next
// n loads (banner, interstitial or rewarded, in the order they start) fail. Results reach their
// callbacks later, posted to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MobileAdsStandIn {
    /** How many of the next loads fail; each failing load uses up one. */
    public static int failNextLoads = 0;

    /** Decides the outcome of a load that is starting now. */
    public static boolean nextLoadFails() {
        if (failNextLoads <= 0) return false;
        failNextLoads--;
        return true;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
