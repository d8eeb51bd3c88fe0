/*
 * Binds the custom-icon picker sheet. The Impl builds a three-slot array over the inflated root
 * and casts slots 0 to 2 into the frame, icon list and choose button, while sViewsWithIds assigns
 * ids to slots 1 and 2.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.google.android.material.button.MaterialButton

abstract class BottomSheetSelectIconCustomBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutView: FrameLayout,
    @JvmField val rcvIcons: RecyclerView,
    @JvmField val btnChoose: MaterialButton,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetSelectIconCustomBinding =
            BindingInflater.inflate(inflater, R.layout.bottom_sheet_select_icon_custom, null, false, null) as BottomSheetSelectIconCustomBinding
    }
}

class BottomSheetSelectIconCustomBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    BottomSheetSelectIconCustomBinding(null, root,
        bindings[0] as FrameLayout,
        bindings[1] as RecyclerView,
        bindings[2] as MaterialButton) {
    /**
     * Three is the slot count passed with sViewsWithIds, and the private constructor then reads
     * exactly those three slots.
     */
    constructor(root: View) : this(root, K(root, 3, null, sViewsWithIds))

    init {
        // -1L sets every bit of the dirty-flag word. This init block runs only after the
        // superclass has already received the cast views.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.rcvIcons, 1)
            put(R.id.btnChoose, 2)
        }
    }
}
