/*
 * Answers a yes/no question about the item at a view holder's current adapter position, reading
 * the item from the owning adapter's list.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.datas.models.ResCategory

class HolderPositionCheck(
    @JvmField val holder: TemplateViewHolder,
    @JvmField val owner: TemplateAdapter,
    @JvmField val kind: Int
): () -> Boolean {

    /**
     * RecyclerView.NO_POSITION means the holder is not bound, and always yields false.
     */
    override fun invoke(): Boolean {
        // Kinds 0 and 1 behave the same way: they return true only for a non-first item whose
        // prompt_id is not "plus_promt". Position 0 gives false, position 3 with that id gives
        // false, and position 3 with any other id gives true.
        when (kind) {
            0 -> {
                val position = holder.getBindingAdapterPosition()
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                val template = owner.items.get(position)
                if (template.prompt_id != "plus_promt" && position != 0) {
                    return true
                }
                return false
            }
            1 -> {
                val position = holder.getBindingAdapterPosition()
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                val template = owner.items.get(position)
                if (template.prompt_id != "plus_promt" && position != 0) {
                    return true
                }
                return false
            }
            else -> {
                // Any other kind returns true for every bound position, after reading the item at
                // that position.
                val position = holder.getBindingAdapterPosition()
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                owner.items.get(position)
            }
        }
        return true
    }
}
