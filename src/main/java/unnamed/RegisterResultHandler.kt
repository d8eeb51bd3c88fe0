/*
 * Handles registration results for RegisterFragment, with caseId fixed at construction choosing
 * the payload. A caseId of 0 means data is a Boolean loading flag that shows or hides the loading
 * view. Any other value means data is a ResRegister response whose code picks between success and
 * the error messages.
 */
package unnamed

import android.widget.Toast
import com.talsania.aiassistant.datas.models.ResRegister
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.fragments.authentications.RegisterFragment
import com.anywhere.ai.R
import com.google.gson.Gson

class RegisterResultHandler(
    val fragment: RegisterFragment,
    val caseId: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        if (caseId != 0) {
            val resData = data as ResRegister
            // onResponseReceived runs before the code is examined, so it runs for success and for
            // every error.
            fragment.onResponseReceived()

            when (resData.code) {
                200 -> {
                    // On 200 the access token is saved first, then the whole response as JSON, and
                    // only then is the activity told of success. A null listener skips that call,
                    // while a listener of another type makes the cast throw.
                    TokenManager.saveAccessToken(resData.data.access_token)
                    fragment.diComponent.sharedPreferenceUtils.saveRegisterData(Gson().toJson(resData))
                    (fragment.listener as AuthenticationActivity?)?.onGoogleSignInSuccess()
                }

                // Codes 1001 and 1000 show the same generic toast as other codes and also set an
                // error on the username or email field. Any other code shows only the toast.
                1001 -> {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.getString(R.string.an_error_occurred_please_try_again_later),
                        Toast.LENGTH_LONG
                    ).show()
                    fragment.binding.usernameLayout.error =
                        fragment.getString(R.string.username_already_exists)
                }

                1000 -> {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.getString(R.string.an_error_occurred_please_try_again_later),
                        Toast.LENGTH_LONG
                    ).show()
                    fragment.binding.emailLayout.error =
                        fragment.getString(R.string.email_already_exists)
                }

                else -> {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.getString(R.string.an_error_occurred_please_try_again_later),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            val loading = data as Boolean
            if (loading) {
                fragment.showLoading()
            } else {
                fragment.hideLoading()
            }
        }
    }
}
