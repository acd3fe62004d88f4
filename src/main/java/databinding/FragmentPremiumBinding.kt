/*
 * A binding written by hand: inflate builds fragment_premium and looks up its two views by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.hbomax.R

/** The views of fragment_premium that PremiumFragment uses. */
class FragmentPremiumBinding(
    val root: View,
    val adViewContainer: FrameLayout,
    val rvFree: RecyclerView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentPremiumBinding {
            // With attach true and a container given, inflate returns the container itself, and
            // that becomes root.
            val root = inflater.inflate(R.layout.fragment_premium, container, attach)
            // When an id is missing, findViewById returns null, and the non-null constructor
            // parameters then throw here.
            return FragmentPremiumBinding(
                root, root.findViewById(R.id.ad_view_container), root.findViewById(R.id.rv_Free)
            )
        }
    }
}
