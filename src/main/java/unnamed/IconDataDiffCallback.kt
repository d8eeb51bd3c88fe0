/*
 * Diff callback for IconData lists: it matches items by full equality and compares contents by
 * code only.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ResIconPrompt

class IconDataDiffCallback : ItemDiffCallback() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both casts throw ClassCastException if the list holds anything but IconData.
        val iconData1 = oldItem as ResIconPrompt.IconData
        val iconData2 = newItem as ResIconPrompt.IconData
        return iconData1 == iconData2
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val iconData1 = oldItem as ResIconPrompt.IconData
        val iconData2 = newItem as ResIconPrompt.IconData
        return iconData1.code == iconData2.code
    }
}
