package result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that launches the given intent unchanged and returns the
 * result code together with the returned data.
 */
public class StartActivityForResult public constructor() : ActivityResultContract<Intent, ActivityResult?>() {
    public override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        // The caller's intent is launched as given, and context is not used.
        return input
    }

    public override
    fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        // The code is not checked, so cancelled results are returned as well.
        return ActivityResult(resultCode, intent)
    }
}
