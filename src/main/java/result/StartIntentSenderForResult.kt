package result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * An [ActivityResultContract] that wraps an intent sender request in an intent and returns
 * the result code together with the returned data.
 * <p>
 * The result code is passed through as received, so it is not limited to
 * RESULT_OK and RESULT_CANCELED.
 */

public class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult?>() {
    override fun createIntent(context: ComponentActivity, input: IntentSenderRequest): Intent {
        // The request travels as an extra of an intent with the intent-sender action rather than
        // being launched directly.
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    /**
     * Wraps the returned data and result code.
     * @param intent the returned data, if any
     * @param resultCode the returned result code
     */
    override fun parseResult(
        intent: Intent?,
        resultCode: Int
    ): ActivityResult {
        // A null intent and any result code are kept as received.
        return ActivityResult(resultCode, intent)
    }
}
