/*
 * Covers RemoveAdsActivity's menu route, product rows, purchase attempt, acknowledgement and
 * restore, with purchases seeded in c_2.storePurchases. The store answers asynchronously, so tests
 * await a condition while idling the main looper, then advance the clock past the two-second
 * product delay.
 */
package com.sellanor.hbomax

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ProgressBar
import android.widget.TextView
import a3.c_2
import app.vpn.AdManager
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoveAdsActivityTest {
    private val main get() = shadowOf(Looper.getMainLooper())

    @After
    fun reset() {
        // Seeded purchases and the static flag outlive each test, so both are cleared.
        c_2.storePurchases.clear()
        AdManager.adsRemoved = false
    }

    private fun open() = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup()

    private fun purchased(a: RemoveAdsActivity) =
        a.getSharedPreferences("CakeVPNPreference", 0).getBoolean("isRemoveAd", false)

    // Idles the main looper until done(), polling a little for the store's background answers.
    private fun await(done: () -> Boolean) {
        // At most 300 rounds of 10 ms, about three seconds. On timeout it returns quietly and
        // leaves the assertions to fail.
        repeat(300) { main.idle(); if (done()) return; Thread.sleep(10) }
    }

    /**
     * Builds a store purchase from JSON with the given token and acknowledged false; the tests
     * read acknowledged back from that same JSON.
     */
    private fun unacknowledged(token: String = "t1") =
        listOf(Purchase("""{"purchaseToken":"$token","purchaseState":1,"acknowledged":false}"""))

    // Waits for the store's product answer to set the two-second timer.
    private fun awaitAnswer() =
        await { main.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis() in 1..2000 }

    private fun twoSecondsLater(a: RemoveAdsActivity) {
        main.idleFor(Duration.ofSeconds(2))
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create the row views
        // that the tests count.
        a.window.decorView.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        a.window.decorView.layout(0, 0, 1080, 1920)
    }

    private fun openWithProducts() = open().get().also { awaitAnswer(); twoSecondsLater(it) }

    @Test
    fun menuOpensScreenAndBackReturns() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // clickMenuItem goes through onOptionsItemSelected, so this checks the route from the menu
        // to the started RemoveAdsActivity.
        assertTrue(shadowOf(home).clickMenuItem(R.id.nav_RemoveAds))
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, opened.component!!.className)
        val a = Robolectric.buildActivity(RemoveAdsActivity::class.java, opened).setup().get()
        // Back is expected to start MainActivity and finish this screen.
        a.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun showsOneRowPerProductTwoSecondsAfterConnection() {
        val a = open().get()
        awaitAnswer()
        // The progress bar is still shown when the answer arrives and hides only after the two
        // seconds.
        assertEquals(View.VISIBLE, a.findViewById<ProgressBar>(R.id.progressID).visibility)
        twoSecondsLater(a)
        assertEquals(View.INVISIBLE, a.findViewById<ProgressBar>(R.id.progressID).visibility)
        // productDetailsList is private, so reflection reads the products that were asked for; the
        // rows must match them in the same order.
        val asked = RemoveAdsActivity::class.java.getDeclaredField("productDetailsList")
            .apply { isAccessible = true }.get(a) as List<*>
        assertEquals(listOf("ks2", "ks3", "ksw", "ks4", "ks5"), asked.map { (it as a3.f_2).c })
        val rows = (0 until a.recyclerView.childCount).map { a.recyclerView.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.tvPrice).text} ${it.findViewById<TextView>(R.id.tvMonth).text}"
        }
        assertEquals(listOf("$1.99 RemoveAds/Premium For 30 Days", "$3.99 RemoveAds/Premium For 90 Days",
            "$0.90 RemoveAds/Premium For 7 Days", "$7.99 RemoveAds/Premium For 6 Month",
            "$10.99 RemoveAds/Premium For 1 Year"), rows)
    }

    @Test
    fun tappingRowAsksStoreWhichAnswersUnpaid() {
        val a = openWithProducts()
        // The second row is tapped. The store answers with an error, which is logged under
        // BillingClient, so nothing is started or saved.
        a.recyclerView.getChildAt(1).performClick()
        main.idle()
        assertTrue(ShadowLog.getLogsForTag("BillingClient")
            .any { it.msg == "Unable to buy item, Error response code: 3" })
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(purchased(a))
    }

    @Test
    fun resumeAcknowledgesPendingPurchase() {
        c_2.storePurchases["subs"] = unacknowledged()
        val c = open()
        // The pause and resume trigger the purchases query; the seeded subs purchase is then
        // acknowledged and the flag is saved.
        c.pause().resume()
        await { purchased(c.get()) }
        assertTrue(purchased(c.get()))
        assertTrue(c_2.storePurchases["subs"]!![0].c.getBoolean("acknowledged"))
        assertTrue(c.get().isFinishing)
        // The screen is finishing and has started its own intent, so it restarts itself after the
        // purchase.
        assertEquals(c.get().intent, shadowOf(c.get()).nextStartedActivity)
        // A new AdManager reads isRemoveAd when it is constructed and sets adsRemoved.
        AdManager(c.get())
        assertTrue(AdManager.adsRemoved)
    }

    @Test
    fun restoreMarksPurchasedOnlyWithInappPurchase() {
        val a = open().get()
        // A restore with no seeded purchases saves nothing; the inapp purchase seeded afterwards
        // sets the flag.
        a.restorePurchases()
        main.idle()
        assertFalse(purchased(a))
        c_2.storePurchases["inapp"] = unacknowledged()
        a.restorePurchases()
        main.idle()
        assertTrue(purchased(a))
    }

    @Test
    fun clientNotReadyOrBadPurchaseLeavesAppUnpurchased() {
        // The first resume comes before the connection: the purchases query is refused.
        val first = unacknowledged()
        c_2.storePurchases["subs"] = first
        val c = open()
        // A purchase without a token is not acknowledged.
        c_2.storePurchases["subs"] = unacknowledged("")
        c.pause().resume()
        // showProducts on a client not yet connected (restorePurchases makes a new one): no rows.
        val a = c.get().also { awaitAnswer(); twoSecondsLater(it) }
        a.restorePurchases()
        a.showProducts()
        twoSecondsLater(a)
        assertEquals(0, a.recyclerView.childCount)
        assertFalse(first[0].c.getBoolean("acknowledged"))
        assertFalse(purchased(a))
    }
}
