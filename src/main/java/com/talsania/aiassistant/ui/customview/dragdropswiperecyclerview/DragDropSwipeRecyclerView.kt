/*
 * Two pieces of state are shared between the view and its touch callback. directionFlags is built
 * up by addDirectionFlag. dragStartPosition is set when a drag begins and cleared on release, so
 * each onItemSelected is paired with at most one onItemDropped. Items are read through
 * TemplateAdapter.templates, and swiping is switched off.
 */
package com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseDragDropRecyclerView
import unnamed.ListLayoutType
import unnamed.SwipeDirection
import unnamed.TemplateAdapter
import unnamed.TemplateViewHolder

/**
 * A grid whose cards can be dragged to a new place (long press). The list does not move the item
 * itself: the drag listener is told each step and reorders the adapter. Items are moved in the
 * directions added with addDirectionFlag / enableSwipeDirection, and only where the holder allows.
 */
class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseDragDropRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Positions are adapter positions. item is the template at the dragged-from position for
     * onItemDragged, and at the holder's current position at release for onItemDropped.
     */
    interface OnItemDragListener<T> {
        fun onItemDragged(previousPosition: Int, newPosition: Int, item: T)
        fun onItemDropped(initialPosition: Int, item: T)
        fun onItemSelected(initialPosition: Int, item: T)
    }

    /**
     * These setters get JVM names so they don't clash with the explicit setX functions below,
     * which would otherwise have the same JVM signatures.
     */
    @set:JvmName("assignOrientation")
    var orientation: ListLayoutType? = null

    @set:JvmName("assignNumOfColumnsPerRowInGridList")
    var numOfColumnsPerRowInGridList: Int = 1

    @set:JvmName("assignItemLayoutId")
    var itemLayoutId: Int = 0

    @set:JvmName("assignDividerDrawableId")
    var dividerDrawableId: Int? = null

    /**
     * isLongPressDragEnabled reads this on each call, so a change applies to the next long press.
     */
    @set:JvmName("assignLongPressToStartDragging")
    var longPressToStartDragging: Boolean = false

    @set:JvmName("assignBehindSwipedItemBackgroundColor")
    var behindSwipedItemBackgroundColor: Int? = null

    @set:JvmName("assignBehindSwipedItemBackgroundSecondaryColor")
    var behindSwipedItemBackgroundSecondaryColor: Int? = null

    @set:JvmName("assignBehindSwipedItemIconDrawableId")
    var behindSwipedItemIconDrawableId: Int? = null

    @set:JvmName("assignBehindSwipedItemIconSecondaryDrawableId")
    var behindSwipedItemIconSecondaryDrawableId: Int? = null

    @set:JvmName("assignBehindSwipedItemLayoutId")
    var behindSwipedItemLayoutId: Int? = null

    @set:JvmName("assignBehindSwipedItemSecondaryLayoutId")
    var behindSwipedItemSecondaryLayoutId: Int? = null

    @set:JvmName("assignDragListener")
    var dragListener: OnItemDragListener<Any>? = null

    /**
     * An OR of SwipeDirection.flag values. It starts at 0, so nothing is draggable until a
     * direction is added, and no code here clears bits.
     */
    private var directionFlags = 0
    /**
     * The adapter position where the current drag began, or NO_POSITION when no drag is under way.
     */
    private var dragStartPosition = NO_POSITION

    // The setter forms the screens call.
    fun setOrientation(value: ListLayoutType?) { orientation = value }
    fun setNumOfColumnsPerRowInGridList(value: Int) { numOfColumnsPerRowInGridList = value }
    fun setItemLayoutId(value: Int) { itemLayoutId = value }
    fun setDividerDrawableId(value: Int?) { dividerDrawableId = value }
    fun setLongPressToStartDragging(value: Boolean) { longPressToStartDragging = value }
    fun setBehindSwipedItemBackgroundColor(value: Int?) { behindSwipedItemBackgroundColor = value }
    fun setBehindSwipedItemBackgroundSecondaryColor(value: Int?) { behindSwipedItemBackgroundSecondaryColor = value }
    fun setBehindSwipedItemIconDrawableId(value: Int?) { behindSwipedItemIconDrawableId = value }
    fun setBehindSwipedItemIconSecondaryDrawableId(value: Int?) { behindSwipedItemIconSecondaryDrawableId = value }
    fun setBehindSwipedItemLayoutId(value: Int?) { behindSwipedItemLayoutId = value }
    fun setBehindSwipedItemSecondaryLayoutId(value: Int?) { behindSwipedItemSecondaryLayoutId = value }
    fun setDragListener(value: OnItemDragListener<Any>?) { dragListener = value }

    /**
     * Adding a direction twice changes nothing, since OR leaves the bit set.
     */
    fun addDirectionFlag(direction: SwipeDirection) {
        directionFlags = directionFlags or direction.flag
    }

    fun enableSwipeDirection(direction: SwipeDirection) = addDirectionFlag(direction)

    /**
     * Null when the adapter is not a TemplateAdapter or the position is outside templates (for
     * example NO_POSITION, -1). Callers then report nothing.
     */
    private fun itemAt(position: Int): Any? =
        (adapter as? TemplateAdapter)?.templates?.getOrNull(position)

    private val touchCallback = object : ItemTouchHelper.Callback() {
        // Holders of other types get 0, so they can't move. The swipe part is always 0.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val holder = viewHolder as? TemplateViewHolder ?: return 0
            // A holder with no canBeDragged check is draggable.
            val canDrag = holder.canBeDragged?.invoke() ?: true
            return makeMovementFlags(if (canDrag) directionFlags else 0, 0)
        }

        override fun isLongPressDragEnabled(): Boolean = longPressToStartDragging

        override fun isItemViewSwipeEnabled(): Boolean = false

        // A target that is not a TemplateViewHolder, or has no canBeDroppedOver check, accepts the
        // drop.
        override fun canDropOver(recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder): Boolean =
            (target as? TemplateViewHolder)?.canBeDroppedOver?.invoke() ?: true

        // Example: dragging the card at 2 over the one at 3 calls onItemDragged(2, 3,
        // templates[2]). The next step reads from again from the holder's bindingAdapterPosition,
        // after the listener has reordered.
        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // A holder being removed, or not yet bound, reports NO_POSITION. The step is then
            // refused and not reported.
            if (from == NO_POSITION || to == NO_POSITION) return false
            val item = itemAt(from) ?: return false
            dragListener?.onItemDragged(from, to, item)
            return true
        }

        // Only the start of a drag is handled here. The release is handled in clearView.
        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                (viewHolder as? TemplateViewHolder)?.isDragging = true
                // Kept so that clearView can report the original position, even after many move
                // steps.
                dragStartPosition = viewHolder.bindingAdapterPosition
                itemAt(dragStartPosition)?.let { dragListener?.onItemSelected(dragStartPosition, it) }
            }
        }

        // ItemTouchHelper calls this when the interaction ends, including a drag that never moved.
        // The item is looked up at the holder's current position, so it is the dropped item at its
        // new place.
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            (viewHolder as? TemplateViewHolder)?.isDragging = false
            // This check skips a clearView with no drag begun. The reset means a repeated call
            // reports nothing.
            if (dragStartPosition != NO_POSITION) {
                itemAt(viewHolder.bindingAdapterPosition)?.let { dragListener?.onItemDropped(dragStartPosition, it) }
                dragStartPosition = NO_POSITION
            }
        }

        // Left empty because swiping is disabled and the swipe flags are 0.
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
    }

    /**
     * Attaching in init makes every instance handle touches, even before an adapter is set; until
     * then itemAt returns null.
     */
    init {
        ItemTouchHelper(touchCallback).attachToRecyclerView(this)
    }
}
