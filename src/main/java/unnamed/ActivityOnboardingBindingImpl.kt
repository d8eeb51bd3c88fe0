/*
 * Binds the onboarding screen's views: two next buttons, the title and description texts, a pager
 * and an ad slot. The abstract class inflates activity_onboarding and casts the result. The Impl
 * takes each view as a constructor argument.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

abstract class OnboardingBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnNext: MaterialCardView,
    @JvmField val btnNext2: TextView,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val mainLayout: RelativeLayout,
    @JvmField val tvDescription: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val viewPager2: ViewPager,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * inflate gives BindingInflater no parent, and a result of another type throws
         * ClassCastException at the cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnboardingBinding =
            BindingInflater.inflate(inflater, R.layout.activity_onboarding, null, false, null) as OnboardingBinding
    }
}

class ActivityOnboardingBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnNext: MaterialCardView,
    btnNext2: TextView,
    layoutAds: FrameLayout,
    mainLayout: RelativeLayout,
    tvDescription: TextView,
    tvTitle: TextView,
    viewPager2: ViewPager
) : OnboardingBinding(
    bindingComponent,
    root,
    btnNext,
    btnNext2,
    layoutAds,
    mainLayout,
    tvDescription,
    tvTitle,
    viewPager2
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutContent, 1)
            put(R.id.viewPager2, 2)
            put(R.id.layoutAds, 3)
            put(R.id.tvTitle, 4)
            put(R.id.tvDescription, 5)
            put(R.id.btnNext, 6)
            put(R.id.layoutNext2, 7)
            put(R.id.btnNext2, 8)
        }
    }
}
