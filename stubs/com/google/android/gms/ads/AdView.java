// Stand-in for the Google Mobile Ads SDK's AdView; not the real SDK.
// loadAd succeeds (unless MobileAdsStandIn.failNextLoads says otherwise); the listener set at the
// time the result is delivered, on the main looper, hears of it.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        // This ignores the request, unit id and size and shows nothing, while the SDK fetches an
        // ad online.
        final boolean fails = MobileAdsStandIn.nextLoadFails();
        MobileAdsStandIn.post(() -> {
            AdListener l = adListener;
            if (l == null) return;
            if (fails) l.onAdFailedToLoad(new LoadAdError());
            else l.onAdLoaded();
        });
    }
}
