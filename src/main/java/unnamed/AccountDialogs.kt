package unnamed

import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.Spanned
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.talsania.aiassistant.ui.activities.SelectLoginActivity

/** The answer of a one-field input dialog (the profile name dialog). */
interface InputDialogListener {
    fun onConfirm(updatedEditText: String)
    fun onCancel()
}

typealias ChangeProfileCallback = InputDialogListener
typealias ProfileFieldCallback = TypedHolder

/** Which profile field a change dialog edits. */
enum class ProfileChangeType { FULL_NAME, EMAIL }

typealias ProfileField = ProfileChangeType

/** Told when the password dialog is confirmed. */
fun interface ChangePasswordCallback {
    fun onConfirm()
}

/** Sign-up password field: spaces are not taken. */
class RegisterInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        return if (typed.any { it.isWhitespace() }) typed.filterNot { it.isWhitespace() } else null
    }
}

/** The login chooser's buttons: 0 sign in, 1 go on without an account, 2 the privacy policy. */
class SelectLoginActions(private val activity: SelectLoginActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, AuthenticationActivity::class.java))
            1 -> {
                val next = if (activity.appState.preferences.shouldShowOnboarding()) OnboardingActivity::class.java else MainActivity::class.java
                activity.startActivity(Intent(activity, next))
                activity.finish()
            }
            else -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.url)))
        }
    }
}
