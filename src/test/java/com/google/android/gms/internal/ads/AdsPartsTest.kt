/*
 * Checks results only: the JSON that sdkParams gets from a future under each pair of switch
 * values, a string read back from a Parcel, an array of the requested size, and factory results
 * that track the current executor. Both switched values go back to false after the test, so later
 * tests start with them off.
 */
package com.google.android.gms.internal.ads

import android.os.Parcel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AdsPartsTest {
    @After fun reset() { v4.r_2.d.c.set(ck.y7, false); s5.f_2.enabled = false }

    @Test
    fun adPartsWorkAsWritten() {
        val queued = mutableListOf<Runnable>()
        fun sdkParams(flag: Boolean, enabled: Boolean): String {
            v4.r_2.d.c.set(ck.y7, flag); s5.f_2.enabled = enabled
            // The test's executor lambda only queues tasks, so the future can complete only once
            // the single queued task is run on the next line.
            val future = l11(o11 { queued += it }, ld1("resp")).c(iq0())
            queued.removeAt(0).run()
            val request = future.get() as JSONObject
            assertEquals("resp", request.getString("response"))
            return request.getString("sdk_params")
        }
        // skipDeepLinkValidation appears only when both switches are on; with either one off, only
        // isNonagon is present.
        assertEquals("""{"isNonagon":true,"skipDeepLinkValidation":true}""", sdkParams(true, true))
        assertEquals("""{"isNonagon":true}""", sdkParams(true, false))
        assertEquals("""{"isNonagon":true}""", sdkParams(false, true))

        val parcel = Parcel.obtain().apply { writeString("x"); setDataPosition(0) }
        assertEquals("x", (o00().createFromParcel(parcel) as b20).a)
        assertEquals(2, (o00().newArray(2) as Array<b20>).size)

        val client = Any()
        var executor = Executor {}
        val factory = oo0(rq0(nn0(client)), fb2 { executor })
        assertSame(client, (factory.b() as rk0).a.a)
        // The loop expects each b() result to hold the executor current at the time of that call,
        // not the first one.
        for (i in 1..2) { executor = Executor {}; assertSame(executor, (factory.b() as rk0).b) }
    }
}
