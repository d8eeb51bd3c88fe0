/*
 * Handles a click in the icon bottom sheet. It stores the chosen icon, marks selected only the
 * icons whose code matches it, then resubmits the list and forces a full adapter refresh.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ResIconPrompt
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetSelectIconCustom

class IconSelectListener(sheet: BottomsheetSelectIconCustom) : OnItemClickListener {
    @JvmField
    val sheet: BottomsheetSelectIconCustom

    init {
        this.sheet = sheet
    }

    override fun onIconSelected(data: Any) {
        val iconData = data as ResIconPrompt.IconData
        sheet.iconChosen = iconData
        for (item in sheet.icons.orEmpty()) {
            val isSelected = item.code == sheet.iconChosen.code
            item.isSelected = isSelected
        }
        sheet.iconAdapter.submitList(sheet.icons)
        sheet.iconAdapter.notifyDataSetChanged()
    }
}
