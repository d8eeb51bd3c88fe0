/*
 * Handles values observed by the authentication screen, with the integer type choosing how each
 * value is read. Types 0 and 2 treat it as a Boolean that shows or dismisses the loading dialog,
 * and type 2 hides the keyboard first. Type 1 treats true as a finished login and, only while the
 * activity is logging in, opens onboarding or the main screen. Any other type expects a login
 * response. A successful response stores the access token, the user id and the serialized response
 * before calling the activity's sign-in success handler.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.talsania.aiassistant.datas.models.ResLoginBasic
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.anywhere.ai.R
import com.google.gson.Gson

class AuthenticationObserver(
    private val activity: AuthenticationActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a Boolean for this type, or the cast throws
                // ClassCastException.
                val it = value as Boolean
                if (it) {
                    activity.showLoadingDialog()
                } else {
                    activity.dismissLoadingDialog()
                }
            }

            1 -> {
                val it = value as Boolean
                // Both conditions must hold, so a true value while the activity is not logging in
                // does nothing.
                if (it && activity.isLoggingIn) {
                    if (!activity.appState.prefs.isOnboardingDone) {
                        activity.startActivity(Intent(activity, OnboardingActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
                        })
                    } else {
                        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
                        })
                    }
                    // This runs after either navigation, so the sync flag is reset to false
                    // whichever screen opens.
                    SharedPrefsUtils.putBoolean(
                        activity.appState.prefs.sharedPreferences,
                        "is_sync_done_key",
                        false
                    )
                }
            }

            2 -> {
                val it = value as Boolean
                UiHelper.hideKeyboard(activity)
                if (it) {
                    activity.showLoadingDialog()
                } else {
                    activity.dismissLoadingDialog()
                }
            }

            else -> {
                val it = value as ResLoginBasic
                // Only code 200 counts as success; any other code shows a generic error toast and
                // stores nothing.
                when (it.code) {
                    200 -> {
                        TokenManager.saveAccessToken(it.data.access_token)
                        activity.appState.prefs.setUserId(it.data.user_info.user_id)
                        activity.appState.prefs.setUserInfo(Gson().toJson(it))
                        activity.onGoogleSignInSuccess()
                    }

                    else -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.an_error_occurred_please_try_again_later),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
