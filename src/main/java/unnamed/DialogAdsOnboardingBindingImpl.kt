/*
 * Binds the ads onboarding dialog's views. The abstract binding declares the ad container, the
 * shimmer frame, the native ad view and two buttons. The Impl fills them from an array that its
 * constructor gets from K, casting each slot by position. Slot numbers come from sViewsWithIds, so
 * a field's slot and its table entry must change together.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.gms.ads.nativead.NativeAdView

abstract class DialogAdsOnBoardingBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val adContainer: FrameLayout,
    @JvmField val frameShimmer: FrameLayout,
    @JvmField val nativeOnboarding: NativeAdView,
    @JvmField val btnNext: TextView,
    @JvmField val btnNext2: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * These are aliases: each read returns the same btnNext or btnNext2 field.
     */
    val primaryAction get() = btnNext
    val secondaryAction get() = btnNext2

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAdsOnBoardingBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_ads_onboarding, null, false, null) as DialogAdsOnBoardingBinding
    }
}

class DialogAdsOnboardingBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    DialogAdsOnBoardingBinding(null, root,
        bindings[1] as FrameLayout,
        bindings[2] as FrameLayout,
        bindings[3] as NativeAdView,
        bindings[4] as TextView,
        bindings[5] as TextView) {
    /**
     * 6 is one past the highest slot, 5, in sViewsWithIds.
     */
    constructor(root: View) : this(root, K(root, 6, null, sViewsWithIds))

    init {
        // -1L sets all 64 bits of the dirty mask before invalidateAll runs.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.adContainer, 1)
            put(R.id.frameShimmer, 2)
            put(R.id.nativeOnboarding, 3)
            put(R.id.btnNext, 4)
            put(R.id.btnNext2, 5)
        }
    }
}

typealias AdsOnBoardingBinding = DialogAdsOnBoardingBinding
