/*
 * Handles only refusal; an approval needs no action here.
 */
package com.sellanor.hbomax.ui.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Answer of VpnService.prepare's request: when the user refuses, the log line says so.
 */
class VpnPermissionCallback(private val fragment: HomeFragment) : ActivityResultCallback<ActivityResult?> {
    override fun onActivityResult(result: ActivityResult?) {
        // A null result counts as refused too: null?.resultCode is null, and null is not
        // RESULT_OK.
        if (result?.resultCode != Activity.RESULT_OK) {
            fragment.binding.log.text = "VPN permission denied"
        }
    }
}
