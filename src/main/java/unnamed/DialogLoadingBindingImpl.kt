/*
 * Binds the loading dialog, which exposes only its root; inflate builds dialog_loading through
 * BindingInflater and casts the result.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class DialogLoadingBinding(
    bindingComponent: Any?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogLoadingBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_loading, null, false, null) as DialogLoadingBinding
    }
}

/**
 * Takes root first and bindingComponent last, unlike the other Impls here, which begin with the
 * component.
 */
class DialogLoadingBindingImpl(root: View, localFieldCount: Int, bindingComponent: Any?) : DialogLoadingBinding(bindingComponent, root) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // The animation, the text layout and the loading text are listed by id only, with no
            // fields.
            put(R.id.animationView, 1)
            put(R.id.layoutLoadingText, 2)
            put(R.id.tvLoading, 3)
        }
    }
}
