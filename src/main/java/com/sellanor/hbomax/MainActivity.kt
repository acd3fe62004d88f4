package com.sellanor.hbomax

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import r7.d_2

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
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        MainActivityCallback(this).a(d_2(item))
        return true
    }

    companion object {
        @JvmStatic
        fun k(activity: MainActivity, event: d_2) {
            if (event.a.itemId == R.id.nav_RemoveAds) {
                activity.startActivity(Intent(activity, RemoveAdsActivity::class.java))
            }
        }
    }
}
