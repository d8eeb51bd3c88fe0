/*
 * Binds the item_inline_native_ad_fix layout, which exposes no views as fields. The abstract class
 * inflates it through BindingInflater, and the Impl builds itself from a root view alone.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class ItemInlineNativeAdFixBinding(
    bindingComponent: Any?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemInlineNativeAdFixBinding =
            BindingInflater.inflate(inflater, R.layout.item_inline_native_ad_fix, null, false, null) as ItemInlineNativeAdFixBinding
    }
}

class ItemInlineNativeAdFixBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ItemInlineNativeAdFixBinding(null, root) {
    constructor(root: View) : this(root, K(root, 1, null, sViewsWithIds))

    init {
        // -1L has all 64 bits of the flag word set.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        /**
         * Empty, so the layout registers no view ids.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
        }
    }
}
