/*
 * Runs one popup action on a prompt template, chosen by action. Action 0 opens AddPromptActivity
 * with the template. Actions 1 and 2 enable or disable it through the view model. Any other value
 * shows a delete confirmation dialog. Every branch dismisses the fragment's popup.
 */
package unnamed

import android.content.Intent
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.dialogs.DialogConfirmDeletePrompt
import com.talsania.aiassistant.ui.fragments.PromtsFragment
import com.google.gson.Gson

class PromptItemAction2(
    val fragment: PromtsFragment,
    val item: ResCategory.Templates,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.dismissPopup()
                // The template is sent as Gson JSON along with the fragment's category position,
                // and the activity is started through the goToAddPromt launcher.
                val intent = Intent(fragment.requireContext(), AddPromptActivity::class.java).apply {
                    putExtra("postionCate", fragment.categoriesPosition)
                    putExtra("dataPromt", Gson().toJson(item))
                }
                fragment.goToAddPromt.launch(intent)
            }

            1 -> {
                // The template is identified by its category_id and prompt_id pair, with true
                // enabling it and false in the next branch disabling it.
                fragment.viewModel.setPromptEnabled(item.category_id, item.prompt_id, true)
                fragment.dismissPopup()
            }

            2 -> {
                fragment.viewModel.setPromptEnabled(item.category_id, item.prompt_id, false)
                fragment.dismissPopup()
            }

            else -> {
                fragment.dismissPopup()
                with(
                    DialogConfirmDeletePrompt(
                        PromptDeleteListener(
                            fragment,
                            item
                        )
                    )
                ) {
                    // The dialog's own tag is used as its fragment tag, and PromptDeleteListener
                    // receives the fragment and template.
                    show(fragment.childFragmentManager, tag)
                }
            }
        }
    }
}
