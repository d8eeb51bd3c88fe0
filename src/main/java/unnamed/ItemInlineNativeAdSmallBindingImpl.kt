/*
 * Binds the item_inline_native_ad_small layout, with no views exposed as fields. BindingInflater
 * does the inflation, and the Impl takes just the root view.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class ItemInlineNativeAdSmallBinding(
    bindingComponent: Any?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemInlineNativeAdSmallBinding =
            BindingInflater.inflate(inflater, R.layout.item_inline_native_ad_small, null, false, null) as ItemInlineNativeAdSmallBinding
    }
}

class ItemInlineNativeAdSmallBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ItemInlineNativeAdSmallBinding(null, root) {
    /**
     * Public entry point. It hands the root, together with what K returns for it, to the private
     * constructor.
     */
    constructor(root: View) : this(root, K(root, 1, null, sViewsWithIds))

    init {
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        /**
         * An empty table, because this layout has no id'd views to register.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
        }
    }
}
