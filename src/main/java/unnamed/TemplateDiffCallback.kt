/*
 * Diff callback for template items: an equal prompt_id means the same item, and whole-object
 * equality means unchanged contents. The casts throw for any other type.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ResCategory

class TemplateDiffCallback : ItemDiffCallback() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ResCategory.Templates).prompt_id == (newItem as ResCategory.Templates).prompt_id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ResCategory.Templates) == (newItem as ResCategory.Templates)
    }
}
