/*
 * Drives AdManager through real screens: the Firebase nodes sc and Password, the isRemoveAd
 * preference, and ad loads that MobileAdsStandIn.failNextLoads makes fail. Each database write
 * idles the main looper, so listeners have run before the assertions. reset restores the AdManager
 * statics and the counters, which outlive the activities.
 */
package app.vpn

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAdsStandIn
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.database.FirebaseDatabase
import com.sellanor.hbomax.MainActivity
import com.sellanor.hbomax.R
import com.sellanor.hbomax.RemoveAdsActivity
import com.sellanor.hbomax.ui.home.ServerSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val db = FirebaseDatabase.getInstance().reference

    @After
    fun reset() {
        set("sc", null); set("Password", null)
        AdManager.serverCode = "0"; AdManager.password = "null"; AdManager.adsRemoved = false
        AdManager.rewardedAd = null; AdManager.bannerAd = null
        MobileAdsStandIn.failNextLoads = 0; InterstitialAd.showCount = 0
    }

    private fun idle() = ShadowLooper.idleMainLooper()
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun set(node: String, v: String?) { db.child(node).setValue(v); idle() }
    /**
     * commit writes synchronously, so the flag is stored before the next screen reads it; this is
     * the same key that ServerPreference.setPurchased writes.
     */
    private fun removeAds(on: Boolean) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("CakeVPNPreference", 0).edit().putBoolean("isRemoveAd", on).commit()
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    private fun banners(a: Activity) = a.findViewById<FrameLayout>(R.id.ad_view_container).childCount
    private fun removeAdsScreen() = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get().also { idle() }

    /** Taps the first row of the free list, as a user picking a server. */
    private fun pickServer(failingLoads: Int = 0) {
        val picker = Robolectric.buildActivity(ServerSelectionActivity::class.java).setup().get()
        idle()
        MobileAdsStandIn.failNextLoads = failingLoads // after the free list's banner load
        // Only row 0 is tapped. It must already be laid out, or findViewHolderForAdapterPosition
        // returns null and the !! throws.
        picker.findViewById<RecyclerView>(R.id.rv_Free).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    @Test
    fun remoteValuesReachAdManagerOnEveryChange() {
        // Each set waits for delivery, so every change overwrites the one before it; a deleted
        // node arrives as the string "null", not as a null reference.
        home()
        set("sc", "1"); assertEquals("1", AdManager.serverCode)
        set("sc", "2"); assertEquals("2", AdManager.serverCode)
        set("sc", null); assertEquals("null", AdManager.serverCode)
        set("Password", "p1"); assertEquals("p1", AdManager.password)
        set("Password", null); assertEquals("null", AdManager.password)
        // A cancelled listener is expected to log its message as an error under the tag VpnApp.
        db.child("Password").cancel("Permission denied"); idle()
        assertTrue(ShadowLog.getLogsForTag("VpnApp").any { it.type == Log.ERROR && it.msg == "Permission denied" })
    }

    @Test
    fun bannersFollowTheGatesAndRetryFailedLoads() {
        // Two failures: the first load and the retry a minute later both fail, and only the third
        // load, two minutes in, shows a banner.
        MobileAdsStandIn.failNextLoads = 2
        val first = home().get()
        assertEquals(0, banners(first)) // the failed AdView is taken out; the retry waits a minute
        idleFor(60); assertEquals(0, banners(first))
        idleFor(60); assertEquals(1, banners(first))
        assertNotNull(AdManager.bannerAd!!.adSize)

        removeAds(true)
        assertEquals(1, banners(home().get())) // the view is still added, without a request
        assertNull(AdManager.bannerAd!!.adSize)
        set("sc", "1")
        assertEquals(0, banners(removeAdsScreen()))

        // With ads on, the remove-ads screen's banner still needs sc at "1"; at "0" its container
        // stays empty. The home banner earlier in this test loaded while sc was still "0".
        removeAds(false); set("sc", "0")
        assertEquals(0, banners(removeAdsScreen()))
        set("sc", "1")
        assertEquals(1, banners(removeAdsScreen()))
        assertNotNull(AdManager.bannerAd!!.adSize)
    }

    @Test
    fun serverPickLoadsRewardedAdOnlyWhileEnabledAndShowsStoredOne() {
        // Two gates stop the rewarded load on a pick: sc at "0", and the purchase flag even while
        // sc is "1".
        home(); set("sc", "0")
        pickServer(); assertNull(AdManager.rewardedAd)

        removeAds(true); home(); set("sc", "1")
        pickServer(); assertNull(AdManager.rewardedAd)

        // sc stays at "1" from above. With ads on, the first pick loads and stores a rewarded ad
        // without showing it, and the next pick shows that stored ad.
        removeAds(false); home()
        pickServer()
        val ad = AdManager.rewardedAd!!
        assertEquals(0, ad.showCount)
        pickServer()
        assertEquals(1, ad.showCount)
    }

    @Test
    fun failedRewardedFallsBackToInterstitialThenRetriesRewarded() {
        home(); set("sc", "1")
        // The one failure hits the rewarded load, so one interstitial is shown in its place and no
        // rewarded ad is stored.
        pickServer(failingLoads = 1)
        assertEquals(1, InterstitialAd.showCount)
        assertNull(AdManager.rewardedAd)

        pickServer(failingLoads = 2) // rewarded and interstitial fail, the next rewarded loads
        // No interstitial is shown when its own load fails, so the count stays at 1.
        assertEquals(1, InterstitialAd.showCount)
        assertNotNull(AdManager.rewardedAd)
    }

    @Test
    fun newAdManagerRebuildsServerListsWithCurrentPassword() {
        val home = home()
        set("Password", "p1")
        // Read from the lists built before the password arrived, so it still carries "null".
        val before = AdManager.helper.getFreeServers()[0]
        home.pause().resume() // HomeFragment.onResume builds a new AdManager
        // Both rebuilt lists need distinct configs, each one an existing asset (open throws
        // otherwise), and each one carrying the new password.
        for (list in listOf(AdManager.FreeServerList, AdManager.PremiumServerList)) {
            assertEquals(list.size, list.map { it.ovpnConfig }.toSet().size)
            list.forEach { home.get().assets.open(it.ovpnConfig).close() }
            assertTrue(list.all { it.ovpnUserPassword == "p1" })
        }
        assertEquals(19, AdManager.FreeServerList.size)
        assertEquals(25, AdManager.PremiumServerList.size)
        assertEquals("null", before.ovpnUserPassword)
        // Each label connects through a config of its own country.
        val servers = (AdManager.PremiumServerList + AdManager.FreeServerList)
            .associate { it.countryName to it.ovpnConfig.substring(6, 8) }
        // associate keeps the last entry for each name, so when a name is in both lists, the free
        // entry wins. Characters 6 and 7 of that entry's config name must give the country code,
        // for example Israel gives IL.
        assertEquals(listOf("IL", "CY", "IE", "US"),
            listOf("Israel", "Cyprus", "Ireland", "USA - Houston").map { servers[it] })
    }
}
