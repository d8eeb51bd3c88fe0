package unnamed

import com.talsania.aiassistant.datas.models.ReqChangeNameUser
import com.talsania.aiassistant.datas.models.ReqLoginBasic
import com.talsania.aiassistant.datas.models.ReqLoginFacebook
import com.talsania.aiassistant.datas.models.ReqRegister
import com.talsania.aiassistant.datas.models.ReqResetPassword
import com.talsania.aiassistant.datas.models.ReqUpdatePassword
import com.talsania.aiassistant.datas.models.ResLoginBasic
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

// The account requests, each run as a coroutine block on the view model's scope. The last
// constructor argument is an unused continuation slot the callers pass as null.

/** Basic sign-in: the answer goes to loginResult. */
class LoginRequestTask(val viewModel: AuthViewModel, val url: String, val request: ReqLoginBasic, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.apiService.loginBasic(url, request)
            viewModel.loginResult.value = response.body() ?: ResLoginBasic(-1)
        } catch (e: IOException) {
            e.printStackTrace()
            viewModel.networkError.value = true
        }
        viewModel.isLoading.value = false
    }
}

class RegisterRequestTask(val viewModel: AuthViewModel, val url: String, val request: ReqRegister, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setChatSettingCoroutine(viewModel, url, request)
}

class ResetPasswordRequestTask(val viewModel: AuthViewModel, val url: String, val request: ReqResetPassword, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resetPassword(viewModel, url, request)
}

/** Facebook sign-in: the answer goes to loginResult, which the authentication screen observes. */
class FacebookLoginJob(val viewModel: AuthViewModel, val url: String, val request: ReqLoginFacebook, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.apiService.loginFacebook(url, request)
            viewModel.loginResult.value = response.body() ?: ResLoginBasic(-1)
        } catch (e: IOException) {
            e.printStackTrace()
            viewModel.networkError.value = true
        }
        viewModel.isLoading.value = false
    }
}

/** Password change: success closes the dialog, a refusal shows the backend's message. */
class UpdatePasswordRequestTask(val viewModel: AuthViewModel, val url: String, val request: ReqUpdatePassword, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.apiService.updatePassword(url, request)
            val body = response.body()
            if (body != null && body.code == 200) {
                viewModel.changePasswordSuccess.value = true
            } else {
                viewModel.changePasswordError.value = body?.message ?: response.message()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            viewModel.networkError.value = true
        }
        viewModel.isLoading.value = false
    }
}

/** Name change: the new name goes into the stored login answer, which the profile screen shows. */
class UpdateUserInfoTask(val viewModel: AuthViewModel, val url: String, val request: ReqChangeNameUser, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.apiService.updateUserInfo(url, request)
            val body = response.body()
            if (body != null && body.code == 200) {
                viewModel.updateStoredLogin { it.data.user_info.full_name = body.data.full_name }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            viewModel.networkError.value = true
        }
        viewModel.isLoading.value = false
    }
}
