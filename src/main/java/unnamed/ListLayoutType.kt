package unnamed

/** Layout of a DragDropSwipeRecyclerView list. */
enum class ListLayoutType {
    GRID_LIST_WITH_HORIZONTAL_SWIPING,
}
