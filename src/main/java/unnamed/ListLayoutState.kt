/*
 * Gives RecyclerView's layout state a shorter name for list code.
 */
package unnamed

typealias ListLayoutState = androidx.recyclerview.widget.RecyclerView.State
