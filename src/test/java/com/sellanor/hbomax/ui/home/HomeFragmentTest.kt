/*
 * Drives HomeFragment inside MainActivity. Taps on the start button bring the tunnel up and down,
 * connectionState broadcasts update the labels, and the tests also check the VPN permission
 * request and the log file. Time moves only when a test idles the main looper, so tunnel progress
 * after a tap needs idle(600). tearDown ends the tunnel and clears the static state, so the next
 * test starts without one.
 */
package com.sellanor.hbomax.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.sellanor.hbomax.MainActivity
import com.sellanor.hbomax.R
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.g_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import vpncore.VpnEngine
import vpnprofile.VpnProfileStarter
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var activity: MainActivity

    private fun start(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Advances the main looper clock by ms and runs whatever falls due; 0 runs only what is due
     * now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun tap() = activity.findViewById<View>(R.id.iv_StartBtn).performClick()

    private fun assertAnimation(raw: Int) {
        val btn = activity.findViewById<LottieAnimationView>(R.id.iv_StartBtn)
        val want = LottieCompositionFactory.fromRawResSync(activity, raw).value
        // The composition loads asynchronously, so this polls up to 200 times. assertSame relies
        // on Lottie handing back the same cached composition for a raw resource.
        repeat(200) { if (btn.composition !== want) { Thread.sleep(5); idle() } }
        assertSame(want, btn.composition)
    }

    @After
    fun tearDown() {
        VpnEngine.vpnProcess?.destroy()
        VpnEngine.vpnThread = null
        VpnEngine.vpnProcess = null
        OpenVPNService.U = ""
        g_2.i?.quitSafely()
        g_2.q = null
    }

    @Test
    fun tapConnectsToSelectedServer() {
        start()
        tap()
        // With fresh preferences, the first free server, Albania, is the selected one, and the tap
        // records that name under the key "c".
        assertEquals("Albania", activity.getSharedPreferences("CakeVPNPreference", 0).getString("c", null))
        assertTrue(VpnEngine.vpnThread != null && VpnEngine.vpnProcess != null)
        assertEquals("Connecting...", text(R.id.tv_log))
        idle(600)
        assertEquals("Connected", text(R.id.tv_log))
        // The label is expected to show the first non-loopback IPv4 address of the machine running
        // the test, or to be empty when there is none.
        val ip = NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
        assertEquals(ip, text(R.id.tv_IpAddress))
        assertAnimation(R.raw.power)
    }

    @Test
    fun secondTapDisconnectsAndThirdConnectsAgain() {
        start()
        tap()
        idle(600)
        assertAnimation(R.raw.power)
        val first = VpnEngine.vpnThread
        tap()
        idle()
        assertEquals("Disconnected", text(R.id.tv_log))
        // Disconnecting hides the address label but keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.tv_IpAddress).visibility)
        assertAnimation(R.raw.poweoff)
        tap()
        // VpnProfileStarter makes a new thread on every start, so reconnecting replaces the first
        // thread.
        assertNotSame(first, VpnEngine.vpnThread)
        idle(600)
        assertEquals("Connected", text(R.id.tv_log))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_IpAddress).visibility)
    }

    @Test
    fun recreatedScreenAloneHearsStateBroadcasts() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val old = controller.get().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as HomeFragment
        controller.recreate() // as on rotation
        activity = controller.get()
        idle()
        // Only the recreated fragment should react. The old fragment's connected staying false
        // shows that it no longer receives broadcasts.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("connectionState").putExtra("state", "CONNECTED"))
        idle()
        assertEquals("Connected", text(R.id.tv_log))
        assertFalse(old.connected)
    }

    @Test
    fun stateBroadcastsSetLabelTimeAndTraffic() {
        start()
        val lbm = LocalBroadcastManager.getInstance(activity)
        for ((state, label) in listOf("RECONNECTING" to "Reconnecting...", "AUTH" to "Please Wait..",
                "WAIT" to "Waiting For Server")) {
            lbm.sendBroadcast(Intent("connectionState").putExtra("state", state)
                .putExtra("duration", "00:01:05").putExtra("byteIn", "1.2 MB - 300 kB/s")
                .putExtra("byteOut", "80 kB - 2 kB/s"))
            idle()
            assertEquals(label, text(R.id.tv_log))
            assertEquals("Time: 00:01:05", text(R.id.durationTv))
            // Only the text before the dash is shown, trailing space kept: "1.2 MB - 300 kB/s"
            // becomes "1.2 MB ".
            assertEquals("1.2 MB ", text(R.id.tv_downLoad))
            assertEquals("80 kB ", text(R.id.tv_Upload))
        }
        // An unknown state keeps the last label, and with no duration extra the time reads
        // 00:00:00.
        lbm.sendBroadcast(Intent("connectionState").putExtra("state", "BOGUS"))
        idle()
        assertEquals("Waiting For Server", text(R.id.tv_log))
        assertEquals("Time: 00:00:00", text(R.id.durationTv))
    }

    @Test
    fun refusedVpnPermissionShowsOnLogLine() {
        val ask = Intent("android.net.vpn.PREPARE")
        // VpnService.prepare now returns this intent, so starting the fragment launches it for a
        // result.
        ShadowVpnService.setPrepareResult(ask)
        start()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertSame(ask, request.intent)
        // The cancelled answer reaches VpnPermissionCallback, which writes the refusal on the log
        // line.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("VPN permission denied", text(R.id.tv_log))
    }

    @Test
    fun tunnelStatesAreWrittenToVpnLog() {
        start()
        tap()
        idle(600)
        // This is the file name LogFileHandler appends to, expected here in the cache directory
        // with one line per tunnel state.
        val log = File(activity.cacheDir, "openvpnlog.txt")
        val want = listOf("WAIT", "AUTH", "CONNECTED")
        // The tunnel writes in the background, so this polls up to 200 times before comparing.
        repeat(200) { if (!log.exists() || log.readLines() != want) Thread.sleep(5) }
        assertEquals(want, log.readLines())
    }

    @Test
    fun configWithoutRemoteEndsInSelectServer() {
        start()
        // A config with no remote line, started directly instead of by a tap.
        VpnProfileStarter.start(activity, "client\ndev tun\nproto udp\n", "Albania", "", "")
        idle(600)
        assertEquals("NONETWORK", OpenVPNService.U)
        assertEquals("Select Server", text(R.id.tv_log))
        assertAnimation(R.raw.poweoff)
    }
}
