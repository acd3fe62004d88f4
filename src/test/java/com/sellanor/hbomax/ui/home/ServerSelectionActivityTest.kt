/*
 * Robolectric tests walk a server switch end to end. Home's change-server control starts the
 * picker for a result, and the test builds the picker from that same intent. It then selects a tab
 * and taps a row, hands the picker's result back to home, and checks both the shown name and the
 * saved ServerPreference. openPicker stores the started intent in request, which pick reuses in
 * receiveResult, so openPicker must run first.
 */
package com.sellanor.hbomax.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vpn.AdManager
import com.google.android.material.tabs.TabLayout
import com.sellanor.hbomax.MainActivity
import com.sellanor.hbomax.R
import model.ServerInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.ServerPreference

/** Home's "change server" opens the picker; a tapped row becomes home's server. */
@RunWith(RobolectricTestRunner::class)
class ServerSelectionActivityTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    private lateinit var request: Intent

    /** Opens the picker from home on the tab titled [title]; returns it with the list's rows laid out. */
    private fun openPicker(title: String): Pair<ServerSelectionActivity, RecyclerView> {
        main.get().findViewById<View>(R.id.ll_ServerChange).performClick()
        // Takes the intent home started for a result; receiveResult later needs this same intent
        // to find the request code home used.
        request = shadowOf(main.get()).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(ServerSelectionActivity::class.java, request).setup().get()
        val tabs = picker.findViewById<TabLayout>(R.id.tabLayout)
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == title }
        tab.select()
        // Lets the tab change reach the pager, so the tab's fragment exists before it is looked up
        // by tag.
        idle()
        val list = picker.supportFragmentManager.findFragmentByTag("f${tab.position}")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_Free)
        // A RecyclerView makes row views only when laid out; measuring and laying it out at an
        // exact 1080 by 1920 size creates the rows, without which getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return picker to list
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the third row of tab [title]; checks the server is one of [servers], saved and shown on home. */
    private fun pick(title: String, servers: () -> List<ServerInfo>) {
        val (picker, list) = openPicker(title)
        // Index 2 is the third laid-out row; the check below expects the "server" extra to carry
        // this same 2.
        val row = list.getChildAt(2)
        val name = row.findViewById<TextView>(R.id.tv_CountryName).text.toString()
        row.performClick()
        val result = shadowOf(picker)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK to 2, result.resultCode to result.resultIntent.getIntExtra("server", -1))
        // Home is stopped before the result arrives and restarted after, the order it sees while
        // the picker covers it, so the new server must show once home resumes.
        main.pause().stop()
        shadowOf(main.get()).receiveResult(request, result.resultCode, result.resultIntent)
        main.restart().resume()
        idle()
        assertEquals(name, main.get().findViewById<TextView>(R.id.tv_CountryName).text.toString())
        assertEquals(servers().single { it.countryName == name }, ServerPreference(main.get()).server)
    }

    @Test
    fun pickFreeServer() = pick("Free") { AdManager.helper.getFreeServers() }

    @Test
    fun pickPremiumServer() = pick("Premium") { AdManager.helper.getPremiumServers() }

    @Test
    fun rowFlagIsLoaded() {
        val flag = openPicker("Free").second.getChildAt(0).findViewById<ImageView>(R.id.country_flag)
        // The flag loads asynchronously: each round idles the main looper and waits 10 ms,
        // breaking once a drawable is set, so 500 rounds allow about 5 s before the assert fails.
        for (i in 0 until 500) {
            idle()
            if (flag.drawable != null) break
            Thread.sleep(10)
        }
        assertNotNull(flag.drawable)
    }
}
