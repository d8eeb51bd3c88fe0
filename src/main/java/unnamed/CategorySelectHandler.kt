package unnamed

import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

/**
 * A category chip was tapped on the prompts tab: it becomes the selected category and its
 * templates are shown, in the draggable grid for the first category (the user's own prompts)
 * and in the fixed grid for the others.
 */
class CategorySelectHandler(val fragment: MainPromtFragment, val binding: FragmentMainPromptBinding) : OnItemClickListener {
    override fun onItemClick(data: Any) {
        val category = data as ResCategory.Categories
        val index = fragment.promptList.indexOfFirst { it.id == category.id }
        if (index < 0) return
        fragment.promptList.forEach { it.isSelected = false }
        fragment.promptList[index].isSelected = true
        fragment.category = fragment.promptList[index]
        fragment.pendingIndex = index
        fragment.selectedIndex = index
        fragment.adapterCatePromts.notifyDataSetChanged()
        if (index == 0) {
            binding.rcvPromt.show()
            binding.rcvPromtNoChange.hide()
        } else {
            binding.rcvPromt.hide()
            binding.rcvPromtNoChange.show()
        }
        MainPromtUpdateHandler(fragment, 1).invoke(fragment.diComponent.preferences.list_category_prompt)
    }
}
