/*
 * Sends a register request through the view model's API service and posts the outcome to its
 * observable fields. A successful response with a body posts that body and clears loading. An
 * unsuccessful response or a missing body posts nothing.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ReqRegister
import com.talsania.aiassistant.datas.models.ResRegister
import java.io.IOException
import java.net.SocketException

suspend fun setChatSettingCoroutine(
    viewModel: AuthViewModel,
    s: String,
    req: ReqRegister
) {
    try {
        val response = viewModel.apiService.register(s, req)
        if (response.rawResponse.isSuccessful) {
            response.body?.let {
                viewModel.registerResult.post(it)
                viewModel.isLoading.post(false)
            }
        }
    } catch (e: SocketException) {
        e.printStackTrace()
        viewModel.networkError.post(true)
    } catch (e: IOException) {
        e.printStackTrace()
        viewModel.networkError.post(true)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any other exception posts ResRegister(-1) and clears loading.
        viewModel.registerResult.post(ResRegister(-1))
        viewModel.isLoading.post(false)
    }
}
