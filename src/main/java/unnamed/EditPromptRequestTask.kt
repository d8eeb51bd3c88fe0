package unnamed

import com.talsania.aiassistant.datas.models.ReqCreatPrompt
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Saves an edited prompt (PUT category/{id}/prompt). On success the screens refresh the card and
 * the category list is fetched again. The last argument is an unused continuation slot.
 */
class EditPromptRequestTask(val viewModel: AuthViewModel, val url: String, val request: ReqCreatPrompt, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val body = viewModel.apiService.editPrompt(url, request).body()
            if (body != null && body.code == 200) {
                viewModel.promptUpdated.value = body.data
                viewModel.refreshData()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            viewModel.networkError.value = true
        }
        viewModel.isLoading.value = false
    }
}
