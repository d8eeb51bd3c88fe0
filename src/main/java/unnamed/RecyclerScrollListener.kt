package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView

/** Passes the list's scroll on to its scrollListener property. */
class RecyclerScrollListener(
    val view: DragDropSwipeRecyclerView,
    val kind: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.scrollListener?.onListScrolled(dx, dy)
    }
}
