/*
 * Stores the picked category on the activity, marks only the list entries with a matching id as
 * selected, then hands the same list back to the adapter.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.activities.AddPromptActivity

class CategoriesLoadedCallback(
    val activity: AddPromptActivity
) : OnItemClickListener {

    override fun onCategoriesLoaded(data: Any) {
        // Throws ClassCastException if data is not a ResCategory.Categories.
        activity.selectedCategory = data as ResCategory.Categories
        for (categories in activity.categories) {
            categories.isSelected = false
            if (activity.selectedCategory.id == categories.id) {
                categories.isSelected = true
            }
        }
        activity.categoryAdapter.submitList(activity.categories)
        // notifyDataSetChanged redraws every row whatever submitList detects about the list.
        activity.categoryAdapter.notifyDataSetChanged()
    }
}
