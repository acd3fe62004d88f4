/*
 * Drives the main VPN screen: a power button that starts or stops the tunnel, the chosen server's
 * name and flag, status text, the device IP, and live time and traffic figures. Local broadcasts
 * with the "connectionState" action reach stateReceiver, which passes them to
 * onConnectionStateChanged and updateStats. The connected flag set along that path decides whether
 * a button press calls connectVpn or disconnectVpn. The selected server is read from
 * ServerPreference when the view is created and again on every resume. The binding exists only
 * after onCreateView, and the receiver is registered in onViewCreated and removed in
 * onDestroyView, once per view.
 */
package com.sellanor.hbomax.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.VpnService
import android.os.Bundle
import android.os.HandlerThread
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.sellanor.hbomax.R
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.g_2
import databinding.FragmentHomeBinding
import model.ServerInfo
import homescreen.HomeViewModel
import prefs.ServerPreference
import vpncore.LogFileHandler
import vpncore.VpnEngine
import vpnprofile.VpnProfileStarter
import result.StartActivityForResult
import app.vpn.AdManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

class HomeFragment : Fragment() {
    lateinit var _binding: FragmentHomeBinding
    lateinit var preference: ServerPreference
    lateinit var serverModel: ServerInfo
    /**
     * connectVpn, disconnectVpn and the DISCONNECTED and CONNECTED broadcasts set this flag, and
     * the start button's click handler checks nothing else.
     */
    var connected = false
    val binding get() = _binding

    init {
        VpnEngine()
        OpenVPNService()
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed; the Activity Result API requires registration before the fragment is created.
     */
    val serverSelectionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult(),
        ServerSelectionCallback(this)
    )

    val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The state and the stats each have their own try block, so an exception while
            // handling one still lets the other run.
            try {
                onConnectionStateChanged((intent.getStringExtra("state")))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                // Missing extras get defaults: the duration shows as 00:00:00, and a missing byte
                // count becomes a single space, which updateStats passes through as a blank value.
                val duration = intent.getStringExtra("duration") ?: "00:00:00"
                intent.getStringExtra("lastPacketReceive")
                val byteIn: String = intent.getStringExtra("byteIn") ?: " "
                val byteOut: String = intent.getStringExtra("byteOut") ?: " "
                updateStats(duration, byteIn, byteOut)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    val vpnPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult(),
        VpnPermissionCallback(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManager(requireActivity())

        preference =
            ServerPreference(requireActivity())
        serverModel = preference.server
        // Applies the value held in OpenVPNService.U so the button and log reflect it before any
        // broadcast arrives; after a DISCONNECTED broadcast that value is empty, which matches no
        // branch and changes nothing.
        onConnectionStateChanged(OpenVPNService.U)
        val dir = requireActivity().cacheDir

        // Start the background writer that keeps the VPN log in the cache directory. The writer
        // started for an earlier view is quit once its queued lines are written.
        g_2.i?.quitSafely()
        // Minimum priority, so log writing yields to the UI thread.
        g_2.i = HandlerThread("LogFileWriter", Thread.MIN_PRIORITY)
        g_2.i.start()
        g_2.q = LogFileHandler(g_2.i.looper)
        g_2.q.sendMessage(g_2.q.obtainMessage(102, dir))

        binding.adViewContainer.let {
            AdManager.helper.loadBanner(
                it, requireActivity()
            )
        }
        binding.startBtn.setOnClickListener {
            if (connected) {
                disconnectVpn()
            } else {
                connectVpn()
            }
        }


        binding.countryName.text = serverModel.countryName
        loadFlag(serverModel.flagUrl)
        // Only broadcasts with this exact action, sent through LocalBroadcastManager inside this
        // process, reach stateReceiver.
        val filter: IntentFilter = IntentFilter("connectionState")
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(stateReceiver, filter)
        binding.serverChange.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent: Intent =
                    Intent(requireActivity(), ServerSelectionActivity::class.java)
                serverSelectionLauncher.launch(intent)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ViewModelProvider(requireActivity())[HomeViewModel::class.java]

        val view: View = inflater.inflate(R.layout.fragment_home, container, false)

        val adViewContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.ad_view_container)
            ?: throw missingView(view, R.id.ad_view_container)
        val durationTv: TextView = view.findViewById<TextView>(R.id.durationTv)
            ?: throw missingView(view, R.id.durationTv)
        val ivCountryFlag: ImageView = view.findViewById<ImageView>(R.id.iv_CountryFlag)
            ?: throw missingView(view, R.id.iv_CountryFlag)
        val ivStartBtn: LottieAnimationView =
            view.findViewById<LottieAnimationView>(R.id.iv_StartBtn)
                ?: throw missingView(view, R.id.iv_StartBtn)
        // This view is looked up only to require it in the layout; the binding does not keep it.
        view.findViewById<LinearLayout>(R.id.ll_label_speed)
            ?: throw missingView(view, R.id.ll_label_speed)
        val llServerChange: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_ServerChange)
            ?: throw missingView(view, R.id.ll_ServerChange)
        val tvCountryName: TextView = view.findViewById<TextView>(R.id.tv_CountryName)
            ?: throw missingView(view, R.id.tv_CountryName)
        val tvDownLoad: TextView = view.findViewById<TextView>(R.id.tv_downLoad)
            ?: throw missingView(view, R.id.tv_downLoad)
        val tvIpAddress: TextView = view.findViewById<TextView>(R.id.tv_IpAddress)
            ?: throw missingView(view, R.id.tv_IpAddress)
        val tvLog: TextView = view.findViewById<TextView>(R.id.tv_log)
            ?: throw missingView(view, R.id.tv_log)
        val tvUpload: TextView = view.findViewById<TextView>(R.id.tv_Upload)
            ?: throw missingView(view, R.id.tv_Upload)
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        _binding = FragmentHomeBinding(
            view as ConstraintLayout,
            adViewContainer, durationTv, ivCountryFlag,
            ivStartBtn, llServerChange, tvCountryName,
            tvDownLoad, tvIpAddress,
            tvLog, tvUpload
        )
        return binding.root
    }

    // Error for a child view that the layout is required to contain.
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))


    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated registers the receiver again for the next view.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(stateReceiver)
    }

    fun setStateIndicator(newValue: String) {
        when (newValue) {
            "connect" -> {}
            "connecting" -> {}
            "connected" -> {}
            "tryDifferentServer" -> {}
            "loading" -> {}
            "invalidDevice" -> {}
            "authenticationCheck" -> {}
        }
    }

    /**
     * Unknown states, null included, match no branch and change nothing. DISCONNECTED and
     * NONETWORK both show the power-off animation, but only DISCONNECTED clears connected and
     * empties OpenVPNService.U, and CONNECTED is the only branch that sets connected and shows the
     * IP.
     */
    fun onConnectionStateChanged(state: String?) {

        when (state) {
            "DISCONNECTED" -> {
                binding.startBtn.setAnimation(R.raw.poweoff)
                binding.startBtn.playAnimation()
                setStateIndicator("connect")
                connected = false
                OpenVPNService.U = ""
                binding.log.text = "Disconnected"
            }

            "CONNECTED" -> {
                connected = true
                setStateIndicator("connected")
                binding.startBtn.setAnimation(R.raw.power)
                binding.startBtn.playAnimation()
                // First non-loopback IPv4 address of any interface.
                var ip: String? = null
                try {
                    // The labeled break ends both loops at the first match; if no address matches
                    // or enumeration throws SocketException, ip stays null and the IP view shows
                    // empty text.
                    val en = NetworkInterface.getNetworkInterfaces()
                    search@ while (en.hasMoreElements()) {
                        val networkInterface = en.nextElement()
                        val addresses = networkInterface.inetAddresses
                        while (addresses.hasMoreElements()) {
                            val address = addresses.nextElement()
                            if (!address.isLoopbackAddress) {
                                if (address is Inet4Address) {
                                    ip = address.hostAddress
                                    break@search
                                }
                            }
                        }
                    }
                } catch (ex: SocketException) {
                    ex.printStackTrace()
                }
                binding.ipAddress.text = ip
                binding.ipAddress.visibility = View.VISIBLE

                binding.log.text = "Connected"
            }

            "RECONNECTING" -> {
                setStateIndicator("connecting")
                binding.log.text = "Reconnecting..."
            }

            "AUTH" -> binding.log.text = "Please Wait.."
            "WAIT" -> {
                binding.log.text = "Waiting For Server"
            }

            "NONETWORK" -> {
                binding.startBtn.setAnimation(R.raw.poweoff)
                binding.startBtn.playAnimation()
                binding.log.text = "Select Server"
            }
        }
    }

    /**
     * Stores the country name under key "c" and reads the server's config from the app assets,
     * named by ovpnConfig, into one string with each line ended by a newline. It then passes that
     * string with the credentials to VpnProfileStarter. connected becomes true as soon as that
     * call returns, before any CONNECTED broadcast. An IOException, such as a missing asset, is
     * rethrown unchecked, while a RemoteException is only logged and leaves the loading animation
     * in place.
     */
    fun connectVpn() {
        val selectedServer = serverModel.countryName
        val e: SharedPreferences.Editor = preference.editor
        e.putString("c", selectedServer).apply()
        e.commit()

        try {
            binding.startBtn.setAnimation(R.raw.loading)
            binding.startBtn.playAnimation()
            val inputStream: InputStream = requireActivity().getAssets()
                .open(serverModel.ovpnConfig)

            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            val sb = StringBuilder()
            //reading the config file
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line).append("\n")
            }
            line = reader.readLine()
            reader.close()
            VpnProfileStarter.start(
                requireContext(), sb.toString(), serverModel.countryName,
                serverModel.ovpnUserName, serverModel.ovpnUserPassword
            )
            binding.log.text = "Connecting..."
            connected = true
        } catch (e1: RemoteException) {
            e1.printStackTrace()
        } catch (e1: IOException) {
            throw RuntimeException(e1)
        }
    }

    /**
     * Every step shares one try, so if stopping the thread or destroying the process throws, the
     * ad call and the UI reset are skipped and connected keeps its old value.
     */
    fun disconnectVpn() {
        try {
            VpnEngine.vpnThread.stopVpn()
            VpnEngine.vpnProcess.destroy()

            AdManager.helper.loadIfEnabled()

            setStateIndicator("connect")
            connected = false

            binding.ipAddress.setVisibility(View.INVISIBLE)
            binding.startBtn.setAnimation(R.raw.poweoff)
            binding.startBtn.playAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the saved server again on every resume, so a server saved while another screen was in
     * front shows up when this screen returns.
     */
    override fun onResume() {
        super.onResume()

        AdManager(requireActivity())
        serverModel = preference.server
        binding.countryName.text = serverModel.countryName
        loadFlag(serverModel.flagUrl)
    }

    /**
     * VpnService.prepare returns null once this app holds VPN permission; otherwise the returned
     * intent opens the system consent dialog. The check runs on every start.
     */
    override fun onStart() {
        super.onStart()
        val intent = VpnService.prepare(requireActivity())
        if (intent != null) {
            vpnPermissionLauncher.launch(intent)
        }
    }

    /**
     * Each byte string is cut at every "-" and only the first part is shown, so "1.5 MB-200 KB/s"
     * shows "1.5 MB". Trailing empty parts are dropped, so a string made only of dashes leaves an
     * empty array and indexing it throws; the receiver's catch logs that exception.
     */
    fun updateStats(duration: String, byteIn: String, byteOut: String) {
        binding.durationTv.text = "Time: $duration"


        var mUpArray =
            byteIn.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val currentUp = mUpArray[0]

        val mDownArray = byteOut.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val currentDown = mDownArray[0]

        binding.tvDownLoad.text = currentUp
        binding.tvUpload.text = currentDown
    }

    /**
     * Glide.with(this) ties the load to this fragment's lifecycle, so the request is cancelled
     * when the fragment's view goes away. The value passed in is serverModel.flagUrl.
     */
    fun loadFlag(flagName: String?) {
        Glide.with(this)
            .load(flagName)
            .into(binding.ivCountryFlag)
    }

    companion object {
        const val IDLE_STATE = 0
    }
}
