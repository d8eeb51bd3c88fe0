/*
 * Runs one settings-dialog action against the owning DialogSettingApp as a no-argument function,
 * with the action fixed when the runner is constructed.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.talsania.aiassistant.ui.activities.SelectLoginActivity
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.dialogs.DialogSettingApp

/**
 * labeler picks the action: 0 signs out (signed in) or opens sign-in, 1 dismisses, 2 shares the
 * app, 3 opens the configured URL, and any other value cycles the selection.
 */
class DialogActionRunner (private val owner : DialogSettingApp, 
                          private val labeler : Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when(labeler) {
            0 -> {
                owner.also { 
                    val preferences = it.diComponent.preferences
                    // The user counts as signed in only when both the access token and the user id
                    // are non-empty. If either is empty, the sign-in screen opens instead.
                    if (preferences.accessToken.isNotEmpty() && preferences.userId.isNotEmpty())
                        preferences.clearLogin()
                    else
                        it.startActivity(Intent(it.requireContext(), SelectLoginActivity::class.java))
                }
            }
            1 -> {
                owner.dismiss()
            }
            2 -> {
                owner.requireContext().run { 
                    AppUtil.shareApp(this)
                }
            }
            3 -> {
                owner.requireContext().run { 
                    AppUtil.openUrl(
                        this,AppConfig.url
                    )
                }
            }
            else -> {
                owner.also { 
                    // The index is incremented first and then wrapped, so it cycles through 0 to
                    // 4. For example, 4 becomes 5, which exceeds 4, so it resets to 0.
                    if (++it.selectedIndex > 4) {
                        it.selectedIndex = 0
                    }
                    // isLoggedIn works as a one-shot flag here: the update toast appears only on
                    // the first call that finds it false, and later calls stay silent.
                    if (!it.isLoggedIn) {
                        it.isLoggedIn = true
                        Toast.makeText(
                            it.requireContext(),
                            it.getString(R.string.please_update), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
