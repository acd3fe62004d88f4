/*
 * Registers three of this package's contracts on a bare ComponentActivity and checks, through the
 * androidx registry, what each launch starts and what its callback receives. Every callback
 * appends to got; last() first idles the main looper so posted results arrive, then reads the
 * newest entry.
 */
package result

import android.Manifest.permission.*
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityResultContractsTest {
    @Test
    fun contractsWorkThroughAndroidxRegistry() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val got = mutableListOf<Any?>()
        // Registration comes before start() because androidx throws if an activity registers once
        // it is STARTED.
        val start = activity.registerForActivityResult(StartActivityForResult()) { got += it }
        val perms = activity.registerForActivityResult(RequestMultiplePermissions()) { got += it }
        val sender = activity.registerForActivityResult(StartIntentSenderForResult()) { got += it }
        controller.start().resume()
        val shadow = shadowOf(activity)
        fun last(): Any? { shadowOf(Looper.getMainLooper()).idle(); return got.last() }
        fun result() = (last() as ActivityResult).let { it.resultCode to it.data }

        val intent = Intent("test.PICK")
        start.launch(intent)
        assertSame(intent, shadow.peekNextStartedActivityForResult().intent)
        shadow.receiveResult(intent, 7, intent)
        assertEquals(7 to intent, result())

        // An empty request must answer with an empty map without any permission prompt.
        perms.launch(arrayOf())
        assertEquals(emptyMap<String, Boolean>(), last())
        val both = arrayOf(CAMERA, RECORD_AUDIO)
        perms.launch(both)
        shadow.lastRequestedPermission.let {
            assertArrayEquals(both, it.requestedPermissions)
            // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, which give the true/false map
            // below.
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(0, -1))
        }
        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to false), last())
        // With both already granted, the map must arrive without a prompt, since
        // onRequestPermissionsResult is not called this time.
        shadowOf(activity.application).grantPermissions(*both)
        perms.launch(both)
        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to true), last())

        val pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        sender.launch(IntentSenderRequest.Builder(pending).build())
        shadow.lastIntentSenderRequest.let {
            assertEquals(pending.intentSender, it.intentSender)
            // The registry maps this request code back to the sender callback, which receives
            // result code 3.
            shadow.callOnActivityResult(it.requestCode, 3, intent)
        }
        assertEquals(3 to intent, result())
    }
}
