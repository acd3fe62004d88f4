/*
 * Builds an android.resource URI from the app's package name and a drawable resource id.
 */
package util

import com.sellanor.hbomax.BuildConfig

object DrawableUtils {
    /**
     * The resource URI of a drawable, e.g. "android.resource://com.sellanor.hbomax/2131230843",
     * which Glide loads like any other URL.
     */
    fun drawableOf(id: Int): String = "android.resource://" + BuildConfig.APPLICATION_ID + "/" + id
}
