/*
 * Waits for the flag before rendering, so the saved image and the final assertion both include it.
 * With empty preferences, the name expected is the first free server's.
 */
package com.sellanor.hbomax

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The start: runs MainActivity, prints the texts on its screen and saves target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @Test
    fun homeShowsFirstFreeServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val flag = activity.findViewById<ImageView>(R.id.iv_CountryFlag)
        // Up to 500 rounds of idling and 10 ms sleeps, about five seconds; the assertion below
        // fails if the flag never arrives.
        for (i in 0 until 500) { // Glide decodes the flag on its own threads
            ShadowLooper.idleMainLooper()
            if (flag.drawable != null) break
            Thread.sleep(10)
        }
        val root = activity.window.decorView
        printTexts(root)
        // The decor view is measured and laid out by hand at the bitmap's size, so the drawing
        // fills the whole 1080 by 1920 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertEquals("Albania", activity.findViewById<TextView>(R.id.tv_CountryName).text.toString())
        assertNotNull(flag.drawable)
    }

    private fun printTexts(view: View) {
        // Walks the tree depth first and prints only text views that are shown and not empty.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("screen: " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
