/*
 * Shows headerCount header rows followed by itemList. Adapter positions below headerCount are
 * headers, and later positions map to itemList[position - headerCount]. View types are ViewType
 * ordinals, which are turned back into ViewType values so that subclasses can create the holders.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class HeaderedListAdapter(val headerCount: Int) : RecyclerView.Adapter<ListViewHolder>() {
    val itemList = ArrayList<Any?>()

    final override fun getItemCount(): Int {
        return headerCount + itemList.size
    }

    /**
     * With headerCount 2, position 5 gives itemList[3]; a header position would give an index
     * below zero.
     */
    fun getItem(position: Int): Any? = itemList[position - headerCount]

    final override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val viewType = ViewType.values()[getItemViewType(position)]
        // Header holders are never bound.
        if (viewType == ViewType.ITEM) {
            holder.bind(getItem(position))
        }
    }

    final override fun getItemViewType(position: Int): Int {
        return if (position < headerCount) ViewType.HEADER.ordinal else ViewType.ITEM.ordinal
    }

    fun submitItems(items: List<Any?>, animate: Boolean) {
        // The diff is computed while itemList still holds the old items. Clearing the list first
        // would compare the new list with itself.
        val diffCallback = DiffCallback(itemList, items)
        val diffResult = CoroutineScopes.calculateDiff(diffCallback)

        itemList.clear()
        itemList.addAll(items)

        if (animate) {
            diffResult.dispatchUpdatesTo(EmojiInitRunnable(this, 3))
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * This is read only in onCreateViewHolder, so it must be set before holders are created for
     * them to get the click listener.
     */
    var itemClickListener: ItemClickListener? = null

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val viewHolder = createItemViewHolder(parent, ViewType.values()[viewType])

        // add click listener for each view (item) in this list
        val itemClickListener = itemClickListener
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(ItemClickDispatcher(0, viewHolder, this, itemClickListener))
        }

        return viewHolder
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: ViewType): ListViewHolder

    final override fun onViewRecycled(holder: ListViewHolder) {
        holder.recycle()
        super.onViewRecycled(holder)
    }
}
