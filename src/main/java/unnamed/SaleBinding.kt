/*
 * Holds the views of one layout as a ViewBinding, each passed in by the caller. getRoot returns
 * the first layout given, and tvTimer is a second name for the countdown text view.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView

class SaleBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnBuy: RelativeLayout,
    @JvmField val btnDismiss: MaterialCardView,
    @JvmField val layoutTextPrice: LinearLayout,
    @JvmField val loading: LottieAnimationView,
    @JvmField val pKWeekPlanNoTrial: LinearLayout,
    @JvmField val tvRootPrice: TextView,
    @JvmField val tvThanks: TextView,
    @JvmField val tvTimeCount: TextView,
    @JvmField val txtNowPrice: TextView,
    @JvmField val viewDialog: MaterialCardView,
    @JvmField val viewRoot: ConstraintLayout,
) : ViewBinding {

    /**
     * Returns rootView, not viewRoot. They are separate parameters and may hold different layouts.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * Same view as tvTimeCount, so writing through either name changes the same text.
     */
    val tvTimer get() = tvTimeCount

}
