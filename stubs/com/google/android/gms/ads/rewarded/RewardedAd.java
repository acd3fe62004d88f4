// Stand-in for the Google Mobile Ads SDK's RewardedAd; not the real SDK.
// show() displays nothing and grants no reward; showCount tells a test how often it was called.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAdsStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public int showCount;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        // The context, unit id and request are ignored here, while the SDK uses them to fetch an
        // ad.
        final boolean fails = MobileAdsStandIn.nextLoadFails();
        MobileAdsStandIn.post(() -> {
            if (fails) callback.onAdFailedToLoad(new LoadAdError());
            else callback.onAdLoaded(new RewardedAd());
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showCount++;
    }
}
