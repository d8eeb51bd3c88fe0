/*
 * Holds typed references to the prompts layout: an info panel, a drag-and-swipe prompt list and a
 * plain prompt list. The abstract class declares the fields and an inflate that casts
 * BindingInflater's result for fragment_promts. The Impl class passes its views straight through.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView

/**
 * rcvPrompt is the DragDropSwipeRecyclerView, while rcvPromptNoChange is an ordinary RecyclerView.
 */
abstract class FragmentPromtsBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutInfo: LinearLayout,
    @JvmField val rcvPrompt: DragDropSwipeRecyclerView,
    @JvmField val rcvPromptNoChange: RecyclerView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPromtsBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_promts, null, false, null) as FragmentPromtsBinding
    }
}

class FragmentPromtsBindingImpl(
    bindingComponent: Any?,
    root: View,
    layoutInfo: LinearLayout,
    rcvPrompt: DragDropSwipeRecyclerView,
    rcvPromptNoChange: RecyclerView
) : FragmentPromtsBinding(bindingComponent, root, layoutInfo, rcvPrompt, rcvPromptNoChange) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Three entries, one for each field.
            put(R.id.layoutInfo, 1)
            put(R.id.rcvPrompt, 2)
            put(R.id.rcvPromptNoChange, 3)
        }
    }
}
