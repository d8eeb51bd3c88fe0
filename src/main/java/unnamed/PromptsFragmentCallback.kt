/*
 * Handles results delivered to a prompts screen, with the integer type fixed at construction
 * choosing the behavior. Type 0 parses category JSON, picks the templates of the fragment's
 * current category and pushes them to two adapters, putting a synthetic add-prompt entry first for
 * the first category. Types 1 and 2 refresh the main adapter when the returned id is present,
 * while type 4 and any unlisted type open the add-prompt screen or the chat screen for a tapped
 * template. The callback reads and writes fields of the wrapped fragment, so the paths that call
 * requireContext need that fragment attached.
 */
package unnamed

import android.content.Intent
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResCreatePromt
import com.talsania.aiassistant.datas.models.ResLikePrompt
import com.talsania.aiassistant.datas.models.ResReorderPrompt
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.fragments.PromtsFragment
import com.anywhere.ai.R
import com.google.gson.Gson

/**
 * Implements a one-argument function so it can be passed as a (Any) -> Unit callback, and the type
 * argument decides how param is cast, so a mismatched pairing throws ClassCastException.
 */
class PromptsFragmentCallback(
    private val promtsFragment: PromtsFragment,
    private val type: Int
) : Function1<Any, Unit> {

    override fun invoke(param: Any) {
        val fragment = promtsFragment
        when (type) {
            0 -> {
                // Category data received as JSON
                val json = param as String
                val data = Gson().fromJson(json, ResCategory.Data::class.java)

                // The category index is read outside the try block, so a position past the parsed
                // categories throws here, and inserting at index 0 changes a list parsed fresh on
                // each call, so the add entry appears once.
                val templatesList: ArrayList<ResCategory.Templates> = if (fragment.categoriesPosition == 0) {
                    val list = data.categories[fragment.categoriesPosition].templates
                    list.add(
                        0,
                        ResCategory.Templates(
                            prompt_id = "plus_promt",
                            prompt_name = fragment.requireContext().getString(R.string.add_prompts),
                            prompt_description = fragment.requireContext().getString(R.string.add_prompts_to_your_liking),
                            liked = false,
                            is_favorite = false,
                            created_by = "admin"
                        )
                    )
                    list
                } else {
                    data.categories[fragment.categoriesPosition].templates
                }

                fragment.promptList = templatesList
                fragment.adapterPromt.updateData(templatesList)

                // Build the unchanged list with an ad item before every 8th template
                val finalList = ArrayList<ResCategory.Templates>()
                try {
                    for ((i, item) in templatesList.withIndex()) {
                        // Because of i > 7, index 0 gets no ad, and ads go before indices 8, 16
                        // and so on; with 20 templates and ads on, the list holds 22 items, with
                        // ads at positions 8 and 17.
                        if (i > 7 && i % 8 == 0) {
                            if (!fragment.diComponent.adConfig().isAdFree()) {
                                finalList.add(ResCategory.Templates(type = ItemType.ADS))
                            }
                        }
                        finalList.add(templatesList[i])
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                fragment.adapterPromtNoChange.setItems(finalList)
            }

            1 -> {
                // Prompt liked
                val data = param as ResLikePrompt.Data
                val promptId = data.id
                // Only the id's presence is checked, and the adapter redraws its existing data
                // rather than taking anything from the response.
                if (!promptId.isNullOrEmpty()) {
                    fragment.adapterPromt.notifyDataSetChanged()
                }
            }

            2 -> {
                // Prompt created
                val data = param as ResCreatePromt.Data
                val categoryId = data.category_id
                if (!categoryId.isNullOrEmpty()) {
                    fragment.adapterPromt.notifyDataSetChanged()
                }
            }

            3 -> {
                // Prompts reordered
                val data = param as ResReorderPrompt.Data
            }

            4 -> {
                // Prompt item clicked
                val item = param as ResCategory.Templates
                // The synthetic entry from type 0 is recognised by its id and opens the add screen
                // through the fragment's result launcher with the category position, while real
                // templates reach the chat screen as JSON.
                if (item.prompt_id == "plus_promt") {
                    val intent = Intent(fragment.requireContext(), AddPromptActivity::class.java)
                    intent.putExtra("postionCate", fragment.categoriesPosition)
                    fragment.goToAddPromt.launch(intent)
                } else {
                    val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                    intent.putExtra("dataTemplatePrompt", Gson().toJson(item))
                    fragment.startActivity(intent)
                }
            }

            else -> {
                // Prompt item clicked
                val item = param as ResCategory.Templates
                if (item.prompt_id == "plus_promt") {
                    val intent = Intent(fragment.requireContext(), AddPromptActivity::class.java)
                    intent.putExtra("postionCate", fragment.categoriesPosition)
                    fragment.goToAddPromt.launch(intent)
                } else {
                    val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                    intent.putExtra("dataTemplatePrompt", Gson().toJson(item))
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
