package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_free that FreeFragment uses. */
class FragmentFreeBinding(
    val root: LinearLayout,
    val adViewContainer: FrameLayout,
    val rvFree: RecyclerView
)
