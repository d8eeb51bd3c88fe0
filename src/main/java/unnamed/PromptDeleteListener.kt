package unnamed

import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.fragments.PromtsFragment

/** Confirmed deletion of one of the user's prompts on the prompts screen. */
class PromptDeleteListener(val fragment: PromtsFragment, val item: ResCategory.Templates) : DialogClickListener {
    override fun onConfirmed() {
        fragment.viewModel.deletePrompt(item.category_id, item.prompt_id)
    }
}
