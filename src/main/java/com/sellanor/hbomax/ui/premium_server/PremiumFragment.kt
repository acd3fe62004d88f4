/*
 * Shows the premium servers as a shuffled list with an optional banner ad. When a row is tapped,
 * it saves that server and finishes the host activity with RESULT_OK. onCreateView inflates the
 * binding, and onViewCreated then fills it: it reads the servers from AdManager.helper, shuffles
 * them, and gives them to ServerListAdapter with this fragment as the listener. The tapped
 * position indexes that same shuffled list, so the saved server matches the row that was shown.
 */
package com.sellanor.hbomax.ui.premium_server

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.ServerListAdapter
import app.vpn.AdManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentPremiumBinding
import model.ServerInfo
import prefs.ServerPreference
import viewmodel.PremiumViewModel

class PremiumFragment : Fragment(), ServerListAdapter.OnServerSelectListener {
    var serverList: MutableList<ServerInfo> = ArrayList<ServerInfo>()

    lateinit var _binding: FragmentPremiumBinding
    /**
     * Throws UninitializedPropertyAccessException if read before onCreateView has set _binding.
     */
    val binding get() = _binding
    lateinit var preference: ServerPreference

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManager(requireActivity())

        this.preference = ServerPreference(requireActivity())
        this.serverList = AdManager.helper.getPremiumServers()
        // The order changes each time the view is created, so a position only has meaning against
        // this particular shuffle.
        serverList.shuffle()

        AdManager.helper.loadBannerIfEnabled(this.binding.adViewContainer, requireActivity())


        val listAdapter = ServerListAdapter(this.serverList,requireActivity(), this)
        binding.rvFree.isNestedScrollingEnabled = false
        binding.rvFree.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvFree.adapter = listAdapter
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onServerSelected(position: Int) {
        // This must index the same shuffled list that was given to the adapter, or the saved
        // server would differ from the tapped row.
        this.preference.saveServer(serverList[position])
        AdManager.helper.loadIfEnabled()


        val intent :Intent = Intent()
        // The position in the "server" extra refers to the shuffled order, not to the order
        // returned by getPremiumServers.
        intent.putExtra("server", position)
        // The result has to be set before finish so that it reaches the caller.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        ViewModelProvider(this).get(PremiumViewModel::class.java)


        _binding = FragmentPremiumBinding.inflate(inflater, container, false)
        return this.binding.root
    }



}
