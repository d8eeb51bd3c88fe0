package unnamed

/** A RecyclerView list adapter that diffs submitted lists (androidx ListAdapter). */
typealias DiffListAdapter<T, VH> = androidx.recyclerview.widget.ListAdapter<T, VH>
