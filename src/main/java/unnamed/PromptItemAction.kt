/*
 * Acts on one prompt template chosen from a popup menu, and index picks the action. 0 opens
 * AddPromptActivity with the template, and 1 and 2 set the prompt's state to true and false
 * through the view model. Any other value asks for delete confirmation. Every path closes the
 * fragment's popup.
 */
package unnamed

import android.content.Intent
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.dialogs.DialogConfirmDeletePrompt
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.google.gson.Gson

class PromptItemAction(
    private val fragment: MainPromtFragment,
    private val template: ResCategory.Templates,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                fragment.dismissPopup()
                // The activity receives the fragment's pendingIndex and the template serialized as
                // JSON, and its result returns through the goToAddPromt launcher.
                val intent = Intent(fragment.requireContext(), AddPromptActivity::class.java).apply {
                    putExtra("postionCate", fragment.pendingIndex)
                    putExtra("dataPromt", Gson().toJson(template))
                }
                fragment.goToAddPromt.launch(intent)
            }

            1 -> {
                fragment.viewModel.updatePromptState(
                    template.category_id,
                    template.prompt_id,
                    true
                )
                fragment.dismissPopup()

            }

            2 -> {
                fragment.viewModel.updatePromptState(
                    template.category_id,
                    template.prompt_id,
                    false
                )
                fragment.dismissPopup()

            }

            else -> {
                fragment.dismissPopup()
                // The dialog is given a PromptDeleteAction built for this fragment and template.
                val dialog = DialogConfirmDeletePrompt(
                    PromptDeleteAction(fragment, template)
                )
                dialog.show(
                    fragment.childFragmentManager,
                    dialog.tag
                )
            }
        }
    }
}
