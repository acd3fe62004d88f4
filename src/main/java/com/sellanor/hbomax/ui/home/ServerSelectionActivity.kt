/*
 * Sets up a ViewPager2 joined to a TabLayout. Pages are registered on ServerPagerAdapter in the
 * order Free, then Premium, and TabLayoutMediator names each tab through
 * pagerAdapter.getTitle(position), so the order of the addFragment calls decides the order of the
 * pages.
 */
package com.sellanor.hbomax.ui.home

import adapter.ServerPagerAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.hbomax.R
import com.sellanor.hbomax.ui.free_fragment.FreeFragment
import com.sellanor.hbomax.ui.premium_server.PremiumFragment

/**
 * The server picker: a "Free" and a "Premium" tab. The chosen list finishes this activity with
 * RESULT_OK.
 */
class ServerSelectionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server)
        val pagerAdapter = ServerPagerAdapter(supportFragmentManager, lifecycle)
        pagerAdapter.addFragment(FreeFragment(), "Free")
        pagerAdapter.addFragment(PremiumFragment(), "Premium")
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        // attach has to come after viewPager.adapter is set, because TabLayoutMediator throws when
        // the ViewPager2 has no adapter yet.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }.attach()
    }
}
