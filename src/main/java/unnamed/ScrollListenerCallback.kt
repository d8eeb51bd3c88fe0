package unnamed

/** Told when a DragDropSwipeRecyclerView list scrolls. */
fun interface ScrollListenerCallback {
    fun onListScrolled(dx: Int, dy: Int)
}
