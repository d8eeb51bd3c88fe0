package unnamed

import android.app.Activity
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

/**
 * Results of the screens the prompts tab opens. Kinds 0 to 2 come back from the system settings
 * (overlay, notification, overlay-settings screen): with the overlay allowed after kind 2 the
 * floating assistant is turned on. Kind 3 is the add/edit prompt screen: its prompt ("dataPromt")
 * is saved to the backend, as a new prompt unless it is already in the list.
 */
class MainPromtResultCallback(val fragment: MainPromtFragment, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(output: Any?) {
        val result = output as? ActivityResult ?: return
        if (kind != 3) {
            ViewUtils2.isOpeningSystemSettings = false
            if (kind == 2 && Settings.canDrawOverlays(fragment.requireContext())) {
                ServiceToggleCallback(fragment.requireActivity() as BaseBindingActivity<*, *>, 0).invoke(true)
            }
            return
        }
        if (result.resultCode != Activity.RESULT_OK) return
        val json = result.data?.getStringExtra("dataPromt") ?: return
        val template = Gson().fromJson(json, ResCategory.Templates::class.java) ?: return
        val isNew = fragment.promptList.none { category -> category.templates.any { it.prompt_id == template.prompt_id } }
        val categoryId = template.category_id.ifEmpty { fragment.promptList.getOrNull(fragment.pendingIndex)?.id.orEmpty() }
        fragment.viewModel.savePrompt(categoryId, template, isNew)
    }
}
