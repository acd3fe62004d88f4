/*
 * Shows the free servers in a shuffled list under a banner ad and returns the tapped server to the
 * calling activity. onCreateView inflates the layout and builds the binding by hand, onViewCreated
 * fills the list, and the adapter calls onServerSelected on a tap. The adapter and
 * onServerSelected share one servers list, so adapter positions index the same shuffled order.
 */
package com.sellanor.hbomax.ui.free_fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ServerListAdapter
import app.vpn.AdManager
import com.sellanor.hbomax.R
import databinding.FragmentFreeBinding
import model.ServerInfo
import serverlist.ServerViewModel
import prefs.ServerPreference
import java.util.ArrayList
import java.util.Collections

class FreeFragment : Fragment(), ServerListAdapter.OnServerSelectListener {
    lateinit var _binding: FragmentFreeBinding
    var servers: List<ServerInfo> = ArrayList<ServerInfo>()
    val binding get() = _binding
    lateinit var preference: ServerPreference

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        preference = ServerPreference(requireActivity())
        servers = AdManager.helper.getFreeServers()

        // The list is shuffled in place before the adapter receives the same object, so on-screen
        // order and the indexes used in onServerSelected agree; a read-only list here would make
        // shuffle throw UnsupportedOperationException.
        Collections.shuffle(servers)
        binding.adViewContainer.let {
            AdManager.helper.loadBanner(
                it,
                requireActivity()
            )
        }

        val adapter: ServerListAdapter = ServerListAdapter(servers, requireActivity(), this)
        // With nested scrolling off, the list does not pass its scroll deltas to a
        // nested-scrolling parent.
        binding.rvFree.isNestedScrollingEnabled = false
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        binding.rvFree.setLayoutManager(layoutManager)

        binding.rvFree.adapter = adapter
    }

    /**
     * Saves the tapped server, returns its position as the "server" extra with RESULT_OK, and
     * closes the host activity; the position counts in shuffled order, not the order
     * getFreeServers returned.
     */
    override fun onServerSelected(position: Int) {
        preference.saveServer(servers.get(position))
        AdManager.helper.loadIfEnabled()
        val intent = Intent()
        intent.putExtra("server", position)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ViewModelProvider(this).get(ServerViewModel::class.java)

        val view: View = inflater.inflate(R.layout.fragment_free, container, false)

        val adViewContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.ad_view_container)
            ?: throw missingView(view, R.id.ad_view_container)
        val rvFree: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_Free)
            ?: throw missingView(view, R.id.rv_Free)
        _binding = FragmentFreeBinding(
            view as LinearLayout,
            adViewContainer, rvFree

        )
        return binding.root
    }

    // Error for a child view that the layout is required to contain.
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
