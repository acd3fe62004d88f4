/*
 * Turns options-menu taps into MenuEvents: onOptionsItemSelected wraps the item and hands it to a
 * new MainActivityCallback. The static handleMenuEvent starts RemoveAdsActivity when the item is
 * nav_RemoveAds and does nothing for any other item.
 */
package com.sellanor.hbomax

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher. activity_main shows HomeFragment; the options menu leads to RemoveAdsActivity.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Returning true lets the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        MainActivityCallback(this).onMenuEvent(MenuEvent(item))
        // Every item is reported as handled, whatever the callback did with it, so no other
        // handler gets a turn.
        return true
    }

    companion object {
        /**
         * JvmStatic makes this a real static method, callable from Java as
         * MainActivity.handleMenuEvent.
         */
        @JvmStatic
        fun handleMenuEvent(activity: MainActivity, event: MenuEvent) {
            if (event.item.itemId == R.id.nav_RemoveAds) {
                activity.startActivity(Intent(activity, RemoveAdsActivity::class.java))
            }
        }
    }
}
