/*
 * Binds the fixed-size native-ad shimmer layout, which names no views; the implementation is built
 * from an existing root view and sets it up in its init block.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class LayoutShimmerLoadAdsNativeFixBinding(
    bindingComponent: Any?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutShimmerLoadAdsNativeFixBinding =
            BindingInflater.inflate(inflater, R.layout.layout_shimmer_load_ads_native_fix, null, false, null) as LayoutShimmerLoadAdsNativeFixBinding
    }
}

class LayoutShimmerLoadAdsNativeFixBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    LayoutShimmerLoadAdsNativeFixBinding(null, root) {
    /**
     * Passes the root, 1, null and the empty id table to K to build the bindings array.
     */
    constructor(root: View) : this(root, K(root, 1, null, sViewsWithIds))

    init {
        // Every bit of -1L is set.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
        }
    }
}
