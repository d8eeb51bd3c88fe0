package unnamed

import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.activities.AddPromptActivity

/** After the ad: saves the new prompt typed on the add-prompt screen in its chosen category. */
class SavePromptCallback(val activity: AddPromptActivity, val binding: ActivityAddPromptBinding) : AdLoadingListener, () -> Unit {
    override fun onAdClosed() = invoke()

    // An interstitial has no reward; the save follows its closing.
    override fun onRewardedVideoCompleted() {}

    override fun invoke() {
        val template = ResCategory.Templates(
            prompt_id = System.currentTimeMillis().toString(),
            prompt_icon = activity.selectedIcon.link,
            prompt_name = binding.edtPromptName.text.toString().trim(),
            prompt_description = binding.edtPromptDescription.text.toString().trim(),
            prompt_commands_description = binding.edtPromptCommands.text.toString().trim(),
            category_id = activity.currentCategory.id,
        )
        activity.viewModel.savePrompt(template.category_id, template, true)
        activity.finish()
    }
}
