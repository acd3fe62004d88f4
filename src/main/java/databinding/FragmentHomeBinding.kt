package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** The views of fragment_home that HomeFragment uses. */
class FragmentHomeBinding(
    val root: ConstraintLayout,
    val adViewContainer: FrameLayout,
    val durationTv: TextView,
    val ivCountryFlag: ImageView,
    val startBtn: LottieAnimationView,
    val serverChange: LinearLayout,
    val countryName: TextView,
    val tvDownLoad: TextView,
    val ipAddress: TextView,
    val log: TextView,
    val tvUpload: TextView
)
