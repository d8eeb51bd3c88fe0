package unnamed

/**
 * A list item was tapped. Callers call onItemClick; the implementations name the same callback
 * onClick, onCategoriesLoaded or onIconSelected, so each name forwards to the next one and the
 * one an implementation overrides is the one that runs.
 */
interface OnItemClickListener {
    fun onItemClick(data: Any) = onClick(data)

    fun onClick(data: Any) = onCategoriesLoaded(data)

    fun onCategoriesLoaded(data: Any) = onIconSelected(data)

    fun onIconSelected(data: Any) {}
}
