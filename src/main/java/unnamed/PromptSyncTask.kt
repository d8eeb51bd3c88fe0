package unnamed

import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import android.os.Handler
import android.os.Looper
import java.util.ArrayList
import java.util.TimerTask

/**
 * Fires on the Timer's thread and posts its work to the main thread, where it reads the fragment's adapter.
 */
class PromptSyncTask : TimerTask {
    @JvmField
    val fragment: MainPromtFragment

    constructor(fragment: MainPromtFragment) : super() {
        this.fragment = fragment
    }

    override fun run() {
        Handler(Looper.getMainLooper()).post {
            val current = fragment.templates
            // Only push the new order when the adapter's list differs from the last one seen.
            if (current != fragment.adapterPromt.templates) {
                fragment.templates = fragment.adapterPromt.templates
                val templates: ArrayList<ResCategory.Templates> = fragment.adapterPromt.templates
                // The capacity is the list size, or 10 when the size is unknown.
                val promptIds = ArrayList<String>(CollectionUtil.sizeOrDefault(templates, 10))
                for (template in templates) {
                    promptIds.add(template.prompt_id)
                }
                // The first entry is the "plus_promt" tile, which is not a prompt.
                val newListIdTemplate = promptIds.drop(1)
                val authViewModel = fragment.viewModel
                authViewModel.updatePromptOrder(fragment.promptList[fragment.pendingIndex].id, newListIdTemplate)
            }
        }
    }
}
