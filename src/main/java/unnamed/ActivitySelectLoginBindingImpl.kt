/*
 * Binds the select-login screen: two MaterialButtons, the privacy text and an ad slot. The Impl
 * casts slots 1 to 4 of the array K returns for sViewsWithIds, in the table's order.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.button.MaterialButton

abstract class SelectLoginBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnLogin: MaterialButton,
    @JvmField val btnNext: MaterialButton,
    @JvmField val btnPrivacy: TextView,
    @JvmField val layoutAds: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectLoginBinding =
            BindingInflater.inflate(inflater, R.layout.activity_select_login, null, false, null) as SelectLoginBinding
    }
}

class ActivitySelectLoginBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    SelectLoginBinding(null, root,
        bindings[1] as MaterialButton,
        bindings[2] as MaterialButton,
        bindings[3] as TextView,
        bindings[4] as FrameLayout) {
    /**
     * 5 is one past the highest slot, 4.
     */
    constructor(root: View) : this(root, K(root, 5, null, sViewsWithIds))

    init {
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // btnLogin and btnNext are both MaterialButtons. If their slots were swapped, no cast
            // would fail, and each field would be bound to the other view.
            put(R.id.btnLogin, 1)
            put(R.id.btnNext, 2)
            put(R.id.btnPrivacy, 3)
            put(R.id.layoutAds, 4)
        }
    }
}
