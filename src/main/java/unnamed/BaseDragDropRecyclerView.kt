/*
 * Base RecyclerView that registers its own scroll listener in the constructor and forbids callers
 * from adding any further listener through addOnScrollListener.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView

abstract class BaseDragDropRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr)
{
    // Not backed by a field: reads return null and writes are ignored
    var scrollListener: ScrollListenerCallback?
        get() = null
        set(value) {}

    init
    {
        // Calls super directly because the overriding addOnScrollListener below always throws; the
        // cast makes construction fail with ClassCastException for any instance that is not a
        // DragDropSwipeRecyclerView.
        super.addOnScrollListener(RecyclerScrollListener(this as DragDropSwipeRecyclerView, 2))
    }

    final override fun addOnScrollListener(listener: RecyclerView.OnScrollListener)
    {
        throw UnsupportedOperationException("Only the property scrollListener can be used to add a scroll listener here.")
    }

}
