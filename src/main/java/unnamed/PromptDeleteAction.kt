package unnamed

import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

/** Confirmed deletion of one of the user's prompts on the prompts tab. */
class PromptDeleteAction(val fragment: MainPromtFragment, val template: ResCategory.Templates) : DialogClickListener {
    override fun onConfirmed() {
        fragment.viewModel.deletePrompt(template.category_id, template.prompt_id)
    }
}
