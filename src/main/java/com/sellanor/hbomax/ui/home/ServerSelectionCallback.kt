/*
 * Refreshes HomeFragment's server label and flag after the server picker returns.
 */
package com.sellanor.hbomax.ui.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Answer of the server selection: with RESULT_OK the fragment shows the chosen server.
 */
class ServerSelectionCallback(private val fragment: HomeFragment) : ActivityResultCallback<ActivityResult?> {
    override fun onActivityResult(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            // The server is read again from ServerPreference, not from the result intent, so the
            // picker has to save it before it finishes; a null result or any other code changes
            // nothing.
            fragment.serverModel = fragment.preference.server
            fragment.binding.countryName.text = fragment.serverModel.countryName
            fragment.loadFlag(fragment.serverModel.flagUrl)
        }
    }
}
