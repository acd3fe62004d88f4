/*
 * Handles the interstitial loads started by AdManager.helper: it shows a loaded ad at once, and on
 * failure it falls back to a rewarded load.
 */
package app.vpn

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InstantAdListener : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        ad.show(AdManager.helper.getActivity())
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdManager.helper.loadRewardedAd()
    }
}
