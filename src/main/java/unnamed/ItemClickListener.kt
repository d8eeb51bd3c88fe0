package unnamed

/** Told of a click on the item at [position]. */
interface ItemClickListener {
    fun onItemClick(position: Int, item: Any?) {}
}
