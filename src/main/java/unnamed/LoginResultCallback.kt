/*
 * Reacts to values observed by the login fragment. A Boolean toggles the loading UI after
 * preparing it, and a login response is routed by its code. Code 200 stores the access token, user
 * id and the whole response as JSON, then notifies the hosting authentication activity. Code 401
 * clears loading and shows the server message on the input, and any other code does the same plus
 * a generic toast.
 */
package unnamed

import android.widget.Toast
import com.talsania.aiassistant.datas.models.ResLoginBasic
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import com.anywhere.ai.R
import com.google.gson.Gson

// Observer callback for the login fragment: kind 0 handles the loading flag,
// any other kind handles the basic-login response.
class LoginResultCallback(
    val fragment: LoginFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        val owner = fragment
        when (kind) {
            0 -> {
                owner.prepareLoadingState()
                // A null or non-Boolean value throws on this cast.
                if (result as Boolean) owner.showLoading() else owner.hideLoading()
            }

            else -> {
                val response = result as ResLoginBasic
                when (response.code) {
                    200 -> {
                        // A null refresh token throws just below, after the access token is saved
                        // but before the user id and login info are.
                        TokenManager.saveAccessToken(response.data.access_token)
                        // The refresh token is only required to be present here.
                        response.data.refresh_token!!
                        owner.getDiComponent().getPreferences().saveUserId(response.data.user_info.user_id)
                        // The full response is serialized, not only its data.
                        val userInfoJson = Gson().toJson(response)
                        owner.getDiComponent().getPreferences().saveLoginInfo(userInfoJson)
                        (owner.listener as AuthenticationActivity?)?.onGoogleSignInSuccess()
                    }

                    401 -> {
                        owner.getViewModel().loadingState.update(false)
                        owner.binding!!.inputLayout.setError(response.message)
                    }

                    else -> {
                        owner.getViewModel().loadingState.update(false)
                        owner.binding!!.inputLayout.setError(response.message)
                        Toast.makeText(
                            owner.requireActivity(),
                            owner.getString(R.string.an_error_occurred_please_try_again_later),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
        }
    }
}
