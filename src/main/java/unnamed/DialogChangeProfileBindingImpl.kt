/*
 * Binds the change-profile dialog's views: a layout, a close button, a description text, one
 * EditText, and cancel and confirm texts. The Impl fills the six fields from slots 1 to 6 of the
 * array its constructor gets from K, cast by position to match sViewsWithIds.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R

abstract class DialogChangeProfileBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val mainLayout: LinearLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val tvDescription: TextView,
    @JvmField val edtDataChange: EditText,
    @JvmField val btnCancel: TextView,
    @JvmField val btnConfirm: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * This alias returns the edtDataChange field itself on every read.
     */
    val edtValue get() = edtDataChange

    companion object {
        /**
         * The inflated result is cast to this type; a null result or a different type throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChangeProfileBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_change_profile, null, false, null) as DialogChangeProfileBinding
    }
}

class DialogChangeProfileBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    DialogChangeProfileBinding(null, root,
        bindings[1] as LinearLayout,
        bindings[2] as ImageView,
        bindings[3] as TextView,
        bindings[4] as EditText,
        bindings[5] as TextView,
        bindings[6] as TextView) {
    /**
     * 7 is one past the highest slot, 6.
     */
    constructor(root: View) : this(root, K(root, 7, null, sViewsWithIds))

    init {
        mDirtyFlags = -1L
        // The root's tag is cleared first, then setRootTag and invalidateAll run in that order.
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.mainLayout, 1)
            put(R.id.btnClose, 2)
            put(R.id.tvDescription, 3)
            put(R.id.edtDataChange, 4)
            put(R.id.btnCancel, 5)
            put(R.id.btnConfirm, 6)
        }
    }
}
