/*
 * Adds spacing around RecyclerView items in three columns, splitting an 8-pixel gap between
 * neighbours and adding a top gap after the first row.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TwoColumnGridSpacing : ItemOffsetsDecoration() {
    val rightAligned: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: ListLayoutState) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offsets.
        if (position < 0) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val spacingPx = 8
        val column = position % 3
        if (rightAligned) {
            // Top gap only on the first row, bottom gap on every row.
            outRect.left = spacingPx - column * spacingPx / 3
            outRect.right = (column + 1) * spacingPx / 3
            if (position < 3) outRect.top = spacingPx
            outRect.bottom = spacingPx
        } else {
            // rightAligned is fixed at false, so this branch runs; with 8 px, columns 0, 1 and 2
            // get left/right 0/6, 2/3 and 5/0 after integer division.
            outRect.left = column * spacingPx / 3
            outRect.right = spacingPx - (column + 1) * spacingPx / 3
            if (position >= 3) outRect.top = spacingPx
        }
    }
}
