package result

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Builds the intent for a request and turns the returned data back into a value.
 *
 * @param I the type of input required by the contract
 * @param O the type of result supplied back to the caller from the contract
 */

abstract class ActivityResultContract<I, O> :
    androidx.activity.result.contract.ActivityResultContract<I, O>() {

    // androidx's forms, which registerForActivityResult calls, hand on to the forms below.
    final override fun createIntent(context: Context, input: I): Intent =
        createIntent(context as ComponentActivity, input)

    final override fun parseResult(resultCode: Int, intent: Intent?): O = parseResult(intent, resultCode)

    final override fun getSynchronousResult(context: Context, input: I)
            : androidx.activity.result.contract.ActivityResultContract.SynchronousResult<O>? =
        getSynchronousResult(context as ComponentActivity, input)?.let {
            androidx.activity.result.contract.ActivityResultContract.SynchronousResult(it.value)
        }


    /**
     * Returns a result that is already known from the input alone, or null when the
     * intent has to be launched.
     *
     * @param context the activity making the request
     * @param input the input type representing the params provided to the activity
     */

    open fun getSynchronousResult(context: ComponentActivity, input: I)
            : SynchronousResult<O>? = null

    /**
     * Creates the intent that is launched for the given input.
     *
     * @param context the activity making the request
     * @param input the input type representing the params provided to the activity
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Converts the returned data and result code into [O].
     * @param intent the returned data, if any
     * @param resultCode the returned result code
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Holds a result that was determined without launching anything.
     */
    class SynchronousResult<O>(val value: O)
}
