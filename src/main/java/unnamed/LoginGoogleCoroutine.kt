/*
 * Runs the Google login request and posts the outcome to the view model's observable fields.
 * Success posts the returned data, or an empty ResLoginBasic if there is none. A failed status or
 * an unexpected exception posts ResLoginBasic(-1), and network errors set loginError to true.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ReqLoginGoogle
import com.talsania.aiassistant.datas.models.ResLoginBasic
import java.io.IOException
import java.net.SocketException

// Signs in with Google and publishes the result on the view model
suspend fun loginWithGoogle(viewModel: AuthViewModel, idToken: String, params: ReqLoginGoogle) {
    try {
        val response = viewModel.authRepository.loginGoogle(idToken, params)
        if (response.status.isSuccessful) {
            viewModel.loginResult.value = response.data ?: ResLoginBasic()
            AnalyticsLogger.logEvent("adr_login_google_success")
        } else {
            viewModel.isLoading.value = false
            viewModel.loginResult.value = ResLoginBasic(-1)
        }
    } catch (e: SocketException) {
        e.printStackTrace()
        viewModel.loginError.value = true
    } catch (e: IOException) {
        e.printStackTrace()
        viewModel.loginError.value = true
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.isLoading.value = false
        viewModel.loginResult.value = ResLoginBasic(-1)
    }
}
