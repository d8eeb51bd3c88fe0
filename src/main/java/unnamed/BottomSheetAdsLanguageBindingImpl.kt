/*
 * Binds the ads-language bottom sheet. The abstract type holds its banner, shimmer, native-ad and
 * next-button views. The Impl fills them from a slot array built over the inflated root, and
 * sViewsWithIds gives each view id its slot.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.gms.ads.nativead.NativeAdView

abstract class BottomSheetAdsLanguageBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val bannerFrame: FrameLayout,
    @JvmField val frameShimmer: FrameLayout,
    @JvmField val nativeOnboarding: NativeAdView,
    @JvmField val btnNext2: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    val actionButton get() = btnNext2

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetAdsLanguageBinding =
            BindingInflater.inflate(inflater, R.layout.bottom_sheet_ads_language, null, false, null) as BottomSheetAdsLanguageBinding
    }
}

/**
 * Slots 1 to 4 must hold the four views in the order sViewsWithIds assigns. A null slot or a view
 * of another type makes the cast throw during construction.
 */
class BottomSheetAdsLanguageBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    BottomSheetAdsLanguageBinding(null, root,
        bindings[1] as FrameLayout,
        bindings[2] as FrameLayout,
        bindings[3] as NativeAdView,
        bindings[4] as TextView) {
    constructor(root: View) : this(root, K(root, 5, null, sViewsWithIds))

    init {
        // -1L sets every bit of the dirty-flag word before invalidateAll runs.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.bannerFrame, 1)
            put(R.id.frameShimmer, 2)
            put(R.id.nativeOnboarding, 3)
            put(R.id.btnNext2, 4)
        }
    }
}

typealias BottomSheetLanguageAdsBinding = BottomSheetAdsLanguageBinding
