/*
 * Names RecyclerView's ItemDecoration ItemOffsetsDecoration, so both names refer to one type.
 */
package unnamed

typealias ItemOffsetsDecoration = androidx.recyclerview.widget.RecyclerView.ItemDecoration
