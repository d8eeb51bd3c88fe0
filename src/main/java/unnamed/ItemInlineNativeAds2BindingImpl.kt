/*
 * Binds the item_inline_native_ads_2 layout, which has no view fields. The abstract class inflates
 * it through BindingInflater, and the Impl is made from the root view only.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class ItemInlineNativeAds2Binding(
    bindingComponent: Any?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemInlineNativeAds2Binding =
            BindingInflater.inflate(inflater, R.layout.item_inline_native_ads_2, null, false, null) as ItemInlineNativeAds2Binding
    }
}

class ItemInlineNativeAds2BindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ItemInlineNativeAds2Binding(null, root) {
    constructor(root: View) : this(root, K(root, 1, null, sViewsWithIds))

    init {
        // -1L marks all 64 dirty bits at once.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        /**
         * Holds no entries, so no view id is registered.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
        }
    }
}
