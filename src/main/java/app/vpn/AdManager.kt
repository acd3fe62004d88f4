/*
 * Holds the app's shared state in a companion object and uses the Google Mobile Ads SDK to show
 * rewarded, interstitial and adaptive banner ads. Two switches control the ads: a flag stored in
 * preferences and a code read from Firebase Realtime Database. An AdManager must be constructed
 * first: init stores the activity, creates the two server lists, reads the flag, registers
 * listeners on the "Password" and "sc" children and fills the lists. The helper object then works
 * only through that state. Its loaders call into each other: a failed rewarded load starts an
 * interstitial load, and a failed interstitial load, handled in InstantAdListener, starts a
 * rewarded load again.
 */
package app.vpn

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.sellanor.hbomax.R
import model.ServerInfo
import util.DrawableUtils.drawableOf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.firebase.database.FirebaseDatabase

/**
 * Each construction replaces the stored activity and both server lists and registers another pair
 * of database listeners, so helper methods act on the state left by the most recent constructor
 * call.
 */
class AdManager(context: Activity){
    /**
     * Keeps no state of its own; every method reads or writes companion fields, so any method that
     * reaches activity or the lists fails until an AdManager has been constructed.
     */
    object helper{
        fun loadIfEnabled(){
            // Ads stay off while serverCode equals "0", its default, so nothing loads until the
            // "sc" listener delivers another value; with "1" stored there, for example, the
            // rewarded load starts.
            if (adsRemoved || serverCode == "0") return
            loadRewardedAd()
        }
        fun loadRewardedAd() {
            // Only adsRemoved is checked here, not serverCode, so the fallback call from
            // InstantAdListener goes ahead whatever the code currently is.
            if (adsRemoved) return
            // The unit id comes from string resources; the callback below either keeps the loaded
            // ad or falls back to an interstitial.
            RewardedAd.load(getActivity(),getActivity().getString(R.string.admob_reward_id),
                AdRequest.Builder().build(),object : RewardedAdLoadCallback(){
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // adsRemoved is read again because it may have changed while the load was
                    // pending; when it is set, the chain of fallbacks ends here.
                    if(adsRemoved) return
                    // The result goes to InstantAdListener, which shows a loaded interstitial at
                    // once and on failure calls loadRewardedAd, so the two formats alternate until
                    // one loads or ads are removed.
                    InterstitialAd.load(getActivity(),getActivity().getString(R.string.admob_insta_id),
                        AdRequest.Builder().build(),InstantAdListener())
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    // The ad is only stored, replacing any earlier ad that was never shown.
                    rewardedAd = ad
                }

            })
            // This runs right after the load is started, so it shows an ad stored by an earlier
            // call, if there is one, and then drops it so that it is not shown twice. The ad
            // requested above arrives later. Earning the reward does nothing.
            rewardedAd?.show(getActivity(),OnUserEarnedRewardListener { })
            rewardedAd = null
        }



        /**
         * Returns the activity saved by the latest constructor call; before any construction,
         * reading the lateinit field throws UninitializedPropertyAccessException.
         */
        fun getActivity(): Activity {
            return activity
        }

        /**
         * Returns the list itself, not a copy, so a caller that adds or removes entries changes
         * what every other caller sees.
         */
        fun getFreeServers(): MutableList<ServerInfo> {
            return FreeServerList
        }

        /**
         * Same shared-list rule as getFreeServers; after init the list holds the 25 entries added
         * there.
         */
        fun getPremiumServers(): MutableList<ServerInfo> {
            return PremiumServerList
        }

        /**
         * A new AdView is created and added to the container before adsRemoved is checked, so with
         * ads removed the container still gets a view but no request is sent.
         */
        fun loadBanner(adContainerView: FrameLayout, activity: Activity) {
            bannerAd = AdView(activity)
            // The unit id here and the size below are both set before loadAd, as the SDK requires
            // for an AdView.
            bannerAd!!.adUnitId = activity.getString(R.string.admob_banner_id)
            adContainerView.addView(bannerAd)
            if (!adsRemoved) {
                val adRequest = AdRequest.Builder().build()
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                val adWidthPixels = outMetrics.widthPixels.toFloat()
                // Converts the screen width from pixels to dp for the adaptive size: 1080 px at
                // density 2.625 gives 411.43, which toInt truncates to 411.
                val adWidth = (adWidthPixels / density).toInt()
                // The SDK picks the banner height that suits this width in the current
                // orientation.
                bannerAd?.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                bannerAd?.loadAd(adRequest)
            }
            // Retry loading the banner a minute after it fails
            val failedView = bannerAd
            // The listener removes failedView rather than reading bannerAd, because bannerAd is
            // shared and the retry reassigns it before any later failure.
            bannerAd?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The failed AdView leaves the container before loadBanner adds a new one. A
                    // retry posted while the container is detached waits until it is attached.
                    adContainerView.removeView(failedView)
                    // The retry calls loadBanner directly, so it checks adsRemoved again but not
                    // serverCode; a banner that keeps failing is replaced by a fresh view once a
                    // minute.
                    adContainerView.postDelayed({ loadBanner(adContainerView,activity) }, 60_000)
                }
            }
        }

        /**
         * Same gate as loadIfEnabled: banners stay off while serverCode is still "0".
         */
        fun loadBannerIfEnabled(layout: FrameLayout, activity: Activity) {
            if (adsRemoved || serverCode == "0") return
            loadBanner(layout,activity)
        }
    }
    /**
     * Process-wide state shared by init, helper and the two listener classes; first access to the
     * companion also obtains the database root reference.
     */
    companion object{
        /**
         * Assigned in init and read by getActivity, the ad loaders and InstantAdListener.
         */
        lateinit var activity: Activity
        val database = FirebaseDatabase.getInstance().reference
        /**
         * Starts as the string "null"; PasswordListener replaces it with the "Password" node's
         * value converted by toString.
         */
        var password: String = "null"
        /**
         * Both lists are assigned in init; the getters throw before that.
         */
        lateinit var FreeServerList: MutableList<ServerInfo>
        lateinit var PremiumServerList: MutableList<ServerInfo>
        /**
         * Holds at most one loaded rewarded ad: onAdLoaded writes it, and the next loadRewardedAd
         * call shows and clears it.
         */
        var rewardedAd: RewardedAd? = null
        val playStoreUrl: String =
            "https://play.google.com/store/apps/details?id=com.example.app"
        /**
         * Refers only to the AdView from the latest loadBanner call.
         */
        var bannerAd: AdView? = null
        /**
         * Read from preferences in init; while it is true, every ad request site returns or skips
         * its load, so no new request is sent.
         */
        var adsRemoved: Boolean = false // Default value
        /**
         * Not persisted, so every process starts at "0", which keeps both enable gates closed
         * until ServerCodeListener writes a value.
         */
        var serverCode: String = "0" // Default value
    }
    init {
        // These assignments must come before everything below, since helper.getActivity and the
        // list getters read these fields.
        AdManager.activity = context
        AdManager.FreeServerList = mutableListOf()
        AdManager.PremiumServerList = mutableListOf()

        // Load values from SharedPreferences
        val sharedPreferences = helper.getActivity().getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // A missing key yields false, so ads are enabled on a fresh install.
        adsRemoved = sharedPreferences.getBoolean("isRemoveAd", false)

        // Realtime Database listeners for password and server code
        database.child("Password").addValueEventListener(PasswordListener())
        // addValueEventListener calls each listener with the current value and again on every
        // change.
        database.child("sc").addValueEventListener(ServerCodeListener())
        // The arguments are a label, a flag drawable, a file name ending in .ovpn, a user string
        // and the value password holds at this moment; a later PasswordListener update reassigns
        // the field but cannot change strings already passed.
        helper.getPremiumServers().add(
            ServerInfo(
                "US-Detroit",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Detroit-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "US-Cincinnati",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Cincinnati-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "US-Charlotte",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Charlotte-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "US-Boston",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Boston-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "US-Atlanta",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Atlanta-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        // UK entries begin here; the drawable is chosen per entry, so the US entries above all
        // share R.drawable.usa.
        helper.getPremiumServers().add(
            ServerInfo(
                "UK-Manchester",
                drawableOf(R.drawable.uk),
                "NCVPN-UK-Manchester-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "UK-Glasgow",
                drawableOf(R.drawable.uk),
                "NCVPN-UK-Glasgow-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Taiwan",
                drawableOf(R.drawable.taiwan),
                "NCVPN-TW-Taipei-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Slovenia",
                drawableOf(R.drawable.slovenia),
                "NCVPN-SI-Ljubljana-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Serbia",
                drawableOf(R.drawable.serbia),
                "NCVPN-RS-Belgrade-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Romania",
                drawableOf(R.drawable.romania),
                "NCVPN-RO-Bucharest-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        // File names such as this one contain spaces and are passed exactly as written.
        helper.getPremiumServers().add(
            ServerInfo(
                "Israel",
                drawableOf(R.drawable.israel),
                "NCVPN-IL-Tel Aviv-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Cyprus",
                drawableOf(R.drawable.cyprus),
                "NCVPN-CY-Nicosia-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "New-Zealand",
                drawableOf(R.drawable.newzealand),
                "NCVPN-NZ-Auckland-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Norway",
                drawableOf(R.drawable.norway),
                "NCVPN-NO-Oslo-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        // Entries go in by insertion order, which is the index order callers of getPremiumServers
        // see.
        helper.getPremiumServers().add(
            ServerInfo(
                "Malaysia",
                drawableOf(R.drawable.malaysia),
                "NCVPN-MY-Kuala Lumpur-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Mexico",
                drawableOf(R.drawable.mexico),
                "NCVPN-MX-Guadalajara-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Moldova",
                drawableOf(R.drawable.moldova),
                "NCVPN-MD-Chisinau-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Latvia",
                drawableOf(R.drawable.latvia),
                "NCVPN-LV-Riga-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "South Korea",
                drawableOf(R.drawable.southkorea),
                "NCVPN-KR-Seoul-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getPremiumServers().add(
            ServerInfo(
                "Iceland",
                drawableOf(R.drawable.iceland),
                "NCVPN-IS-Reykjavik-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getPremiumServers().add(
            ServerInfo(
                "Ireland",
                drawableOf(R.drawable.ireland),
                "NCVPN-IE-Dublin-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getPremiumServers().add(
            ServerInfo(
                "Hungary",
                drawableOf(R.drawable.hungary),
                "NCVPN-HU-Budapest-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getPremiumServers().add(
            ServerInfo(
                "Croatia",
                drawableOf(R.drawable.croatia),
                "NCVPN-HR-Zagreb-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        // Last premium entry, so the premium list ends with 25 items.
        helper.getPremiumServers().add(
            ServerInfo(
                "France",
                drawableOf(R.drawable.france),
                "NCVPN-FR-Bordeaux-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )


        // Free Servers
        helper.getFreeServers().add(
            ServerInfo(
                "Albania",
                drawableOf(R.drawable.albania),
                "ALTirana.ovpn",
                "vpnuser@example",
                password
            )
        )
        // Albania above and Argentina here use a shorter file name pattern than the NCVPN- names
        // of the other entries; each name is passed as written.
        helper.getFreeServers().add(
            ServerInfo(
                "Argentina",
                drawableOf(R.drawable.argentina),
                "ARBuenos.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getFreeServers().add(
            ServerInfo(
                "Austria",
                drawableOf(R.drawable.austria),
                "NCVPN-AT-Vienna-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getFreeServers().add(
            ServerInfo(
                "Australia-Adelaide",
                drawableOf(R.drawable.australia),
                "NCVPN-AU-Adelaide-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getFreeServers().add(
            ServerInfo(
                "Australia-Melbourne",
                drawableOf(R.drawable.australia),
                "NCVPN-AU-Melbourne-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        // The label for this entry holds only the city name, while the drawable still comes from
        // R.drawable.australia.
        helper.getFreeServers().add(
            ServerInfo(
                "Sydney",
                drawableOf(R.drawable.australia),
                "NCVPN-AU-Sydney-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getFreeServers().add(
            ServerInfo(
                "Bulgaria",
                drawableOf(R.drawable.bulgaria),
                "NCVPN-BG-Sofia-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getFreeServers().add(
            ServerInfo(
                "Brazil",
                drawableOf(R.drawable.br),
                "NCVPN-BR-Sao Paulo-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getFreeServers().add(
            ServerInfo(
                "Vancouver",
                drawableOf(R.drawable.canada),
                "NCVPN-CA-Vancouver-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getFreeServers().add(
            ServerInfo(
                "Seattle",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Seattle-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getFreeServers().add(
            ServerInfo(
                "US-Phoenix",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Phoenix-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getFreeServers().add(
            ServerInfo(
                "US-Minneapolis",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Minneapolis-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        // Labels are stored exactly as given, so formats such as "USA - Las Vegas" and
        // "US-Phoenix" both appear in the list.
        helper.getFreeServers().add(
            ServerInfo(
                "USA - Las Vegas",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Las Vegas-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )

        helper.getFreeServers().add(
            ServerInfo(
                "USA - Houston",
                drawableOf(R.drawable.usa),
                "NCVPN-US-Houston-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        
        helper.getFreeServers().add(
            ServerInfo(
                "Switzerland",
                drawableOf(R.drawable.switzerland),
                "NCVPN-CH-Zurich-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getFreeServers().add(
            ServerInfo(
                "Colombia",
                drawableOf(R.drawable.colombia),
                "NCVPN-CO-Bogota-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getFreeServers().add(
            ServerInfo(
                "Copenhagen",
                drawableOf(R.drawable.denmark),
                "NCVPN-DK-Copenhagen-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        helper.getFreeServers().add(
            ServerInfo(
                "Estonia",
                drawableOf(R.drawable.estonia),
                "NCVPN-EE-Tallinn-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
        // Last free entry, giving 19 free servers; both lists are complete when the constructor
        // returns.
        helper.getFreeServers().add(
            ServerInfo(
                "ES-Valencia",
                drawableOf(R.drawable.spain),
                "NCVPN-ES-Valencia-UDP.ovpn",
                "vpnuser@example",
                password
            )
        )
    }

}
