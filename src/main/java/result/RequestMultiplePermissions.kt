package result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] that requests several permissions at once and reports,
 * for each of them, whether it was granted.
 */

public class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    /**
     * Returns a result right away when nothing is requested or when all given permissions
     * are already granted, see: [SynchronousResult]
     * @param context the `Context` used to check the given permission
     * @param input an array of permissions
     */
    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, @JvmSuppressWildcards Boolean>>? {
        // With nothing to request, an empty map is returned and no intent is launched.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        var allGranted = true
        for (p in input) {
            // Stops at the first permission not granted, because one missing grant means the
            // request has to be launched.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            // Every requested name maps to true, e.g. [CAMERA, RECORD_AUDIO] gives {CAMERA=true,
            // RECORD_AUDIO=true}. Duplicate names collapse to one key.
            val result: Map<String, Boolean> = input.associateWith { true }
            return SynchronousResult(result)
        }
        // Null tells the caller to launch createIntent instead.
        return null
    }

    /**
     * Maps each returned permission to whether it was granted; empty when the request did
     * not finish with RESULT_OK or returned no data.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, @JvmSuppressWildcards Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val granted: ArrayList<Boolean> = ArrayList(grantResults.size)
        for (result in grantResults) {
            granted.add(result == PackageManager.PERMISSION_GRANTED)
        }
        // zip stops at the shorter list, e.g. names [A, B] with results [0, -1] give {A=true,
        // B=false}.
        return permissions.filterNotNull().zip(granted).toMap()
    }
}
