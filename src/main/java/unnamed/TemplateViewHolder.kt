package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A prompt card of the drag-and-drop grid, with the rules for moving it. */
open class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var isIdle = true
    var isDragging = false
    var canBeDragged: (() -> Boolean)? = null
    var canBeDroppedOver: (() -> Boolean)? = null
}
