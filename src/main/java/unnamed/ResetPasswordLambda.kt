/*
 * Calls the repository's reset-password endpoint and publishes the outcome through the view
 * model's loading, network-error and result fields.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ReqResetPassword
import com.talsania.aiassistant.datas.models.ResResetPassword
import java.io.IOException
import java.net.SocketException

// Network failures flag a connection error; any other failure reports a result with code -1.
suspend fun resetPassword(viewModel: AuthViewModel, email: String, request: ReqResetPassword) {
    try {
        val response = viewModel.repository.resetPassword(email, request)
        // A non-successful HTTP response is reported with the same -1 code as an unexpected
        // exception.
        if (response.rawResponse.isSuccessful) {
            viewModel.isLoading.update(false)
            // A successful response without a body still publishes a result, a default
            // ResResetPassword.
            viewModel.resetPasswordResult.update(response.body ?: ResResetPassword())
        } else {
            viewModel.resetPasswordResult.update(ResResetPassword(-1))
            // isLoading is set to false on every path, including each catch branch, so loading
            // always ends.
            viewModel.isLoading.update(false)
        }
    } catch (e: SocketException) {
        e.printStackTrace()
        viewModel.isNetworkError.update(true)
        viewModel.isLoading.update(false)
    } catch (e: IOException) {
        e.printStackTrace()
        viewModel.isNetworkError.update(true)
        viewModel.isLoading.update(false)
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.resetPasswordResult.update(
            ResResetPassword(-1)
        )
        viewModel.isLoading.update(false)
    }
}
