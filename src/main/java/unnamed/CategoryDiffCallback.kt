/*
 * Tells DiffUtil how a category list changed: equal ids mark the same row, and full equality of
 * the two objects decides whether that row is rebound.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.talsania.aiassistant.datas.models.ResCategory

/** Categories are the same item when their ids match. */
class CategoryDiffCallback : DiffUtil.ItemCallback<ResCategory.Categories>() {
    override fun areItemsTheSame(oldItem: ResCategory.Categories, newItem: ResCategory.Categories): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ResCategory.Categories, newItem: ResCategory.Categories): Boolean =
        oldItem == newItem
}
