package unnamed

import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

/**
 * Dragging a prompt card: each step reorders the grid, the drop hands the new order to
 * PromptSyncTask on the fragment's timer, which saves it if it changed.
 */
class PromptDragListener(val fragment: MainPromtFragment) : DragDropSwipeRecyclerView.OnItemDragListener<Any> {
    override fun onItemDragged(previousPosition: Int, newPosition: Int, item: Any) {
        fragment.adapterPromt.reorderItems(previousPosition, newPosition, item)
    }

    override fun onItemDropped(initialPosition: Int, item: Any) {
        fragment.timer.schedule(PromptSyncTask(fragment), 0L)
    }

    override fun onItemSelected(initialPosition: Int, item: Any) {
    }
}
