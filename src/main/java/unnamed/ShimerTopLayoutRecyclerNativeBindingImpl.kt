/*
 * Data binding for layout shimer_top_layout_recycler_native: the abstract class holds the root and
 * five views, inflate builds it through BindingInflater, and the Impl adds a table from view ids
 * to indexes.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class ShimerTopLayoutRecyclerNativeBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val viewAction: View,
    @JvmField val viewTitle: View,
    @JvmField val viewIcon: View,
    @JvmField val viewMedia: View,
    @JvmField val viewBody: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Passes no parent and attach false; the cast throws ClassCastException if the layout's
         * binding is not this type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ShimerTopLayoutRecyclerNativeBinding =
            BindingInflater.inflate(inflater, R.layout.shimer_top_layout_recycler_native, null, false, null) as ShimerTopLayoutRecyclerNativeBinding
    }
}

class ShimerTopLayoutRecyclerNativeBindingImpl(
    bindingComponent: Any?,
    root: View,
    viewAction: View,
    viewTitle: View,
    viewIcon: View,
    viewMedia: View,
    viewBody: View
) : ShimerTopLayoutRecyclerNativeBinding(
    bindingComponent,
    root,
    viewAction,
    viewTitle,
    viewIcon,
    viewMedia,
    viewBody
) {
    companion object {
        /**
         * Indexes run 1 to 5 in the order icon, title, body, media, action, which differs from the
         * constructor's order.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.viewIcon, 1)
            put(R.id.viewTitle, 2)
            put(R.id.viewBody, 3)
            put(R.id.viewMedia, 4)
            put(R.id.viewAction, 5)
        }
    }
}
