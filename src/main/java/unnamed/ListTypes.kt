package unnamed

import android.content.Context
import android.view.View
import android.widget.OverScroller
import androidx.recyclerview.widget.RecyclerView

/** A holder of a [HeaderedListAdapter] row. */
abstract class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: Any?)

    /** Releases what the row holds when it is recycled. */
    open fun recycle() {}
}

enum class ViewType {
    HEADER,
    ITEM,
}

/** A row click: the listener gets the item's position among the items and the item. */
class ItemClickDispatcher(
    private val kind: Int,
    private val holder: ListViewHolder,
    private val adapter: HeaderedListAdapter,
    private val listener: ItemClickListener,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION || position < adapter.headerCount) return
        listener.onItemClick(position - adapter.headerCount, adapter.getItem(position))
    }
}

/** The drag and swipe states of a list item. */
enum class ItemState {
    SWIPE_FINISHED,
    SWIPE_STARTED,
    DRAG_STARTED,
    DRAG_FINISHED,
}

/** A `when` reached a branch no value should reach. */
class UnexpectedBranchException(kind: Int) : IllegalStateException("Unexpected branch: $kind")

/** The scroller of a fling. */
class CompatScroller(context: Context) {
    @JvmField
    val overScroller = OverScroller(context)
}
