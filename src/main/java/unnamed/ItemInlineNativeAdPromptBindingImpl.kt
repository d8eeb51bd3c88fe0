/*
 * Binds the item_inline_native_ad_prompt layout, which has no named view fields. The abstract
 * class inflates it through BindingInflater, and the Impl subclass needs only the root view.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class ItemInlineNativeAdPromptBinding(
    bindingComponent: Any?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemInlineNativeAdPromptBinding =
            BindingInflater.inflate(inflater, R.layout.item_inline_native_ad_prompt, null, false, null) as ItemInlineNativeAdPromptBinding
    }
}

class ItemInlineNativeAdPromptBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ItemInlineNativeAdPromptBinding(null, root) {
    constructor(root: View) : this(root, K(root, 1, null, sViewsWithIds))

    /**
     * Runs after the private constructor, so every instance has all its dirty bits set and its
     * root tag handled before invalidateAll.
     */
    init {
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        /**
         * No ids are put, so the table stays empty.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
        }
    }
}
