package unnamed

import androidx.recyclerview.widget.ItemTouchHelper

/** A direction an item of a DragDropSwipeRecyclerView may be moved in, with its ItemTouchHelper flag. */
enum class SwipeDirection(val flag: Int) {
    UP(ItemTouchHelper.UP),
    DOWN(ItemTouchHelper.DOWN),
    LEFT(ItemTouchHelper.LEFT),
    RIGHT(ItemTouchHelper.RIGHT),
}
