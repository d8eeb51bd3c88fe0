/*
 * Binds the large native ad layout with no typed fields. The Impl calls K with a count of 1 and an
 * empty sViewsWithIds and passes only the root on to AdmobNativeLargeBinding. It then sets the
 * flags and root tag as the other init blocks do.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class AdmobNativeLargeBinding(
    bindingComponent: Any?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdmobNativeLargeBinding =
            BindingInflater.inflate(inflater, R.layout.admob_native_large, null, false, null) as AdmobNativeLargeBinding
    }
}

class AdmobNativeLargeBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    AdmobNativeLargeBinding(null, root) {
    constructor(root: View) : this(root, K(root, 1, null, sViewsWithIds))

    init {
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
