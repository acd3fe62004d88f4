// Stand-in for the Google Mobile Ads SDK's InterstitialAd; not the real SDK.
// show() displays nothing; the static showCount tells a test how often it was called (the app
// keeps no reference to the ad it shows).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAdsStandIn;

public class InterstitialAd {
    public static int showCount;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        // The context, unit id and request are ignored here, while the SDK uses them to fetch an
        // ad.
        final boolean fails = MobileAdsStandIn.nextLoadFails();
        MobileAdsStandIn.post(() -> {
            if (fails) callback.onAdFailedToLoad(new LoadAdError());
            else callback.onAdLoaded(new InterstitialAd());
        });
    }

    public void show(Activity activity) {
        showCount++;
    }
}
