package unnamed

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.EditProfileActivity
import com.talsania.aiassistant.ui.activities.LanguageActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SelectLoginActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.dialogs.DialogChooseAssistants
import com.talsania.aiassistant.ui.dialogs.DialogSettingApp
import com.talsania.aiassistant.ui.dialogs.RateDialogNew

// The settings screen's rows and the state its views show.

/**
 * The settings rows by kind: 0 back (after the premium check), 1 terms, 2 rate, 5 the back button,
 * 6 sign in (or the profile when signed in), 7 the avatar (the profile), 8 language, 9 premium,
 * 10 the AI assistant, 11 share, 12 privacy.
 */
class SettingActions(private val activity: SettingAppActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> activity.callSuperOnBackPressed()
            1 -> AppUtil.openUrl(activity, AppConfig.termsUrl)
            2 -> {
                lateinit var rateDialog: RateDialogNew
                rateDialog = RateDialogNew(activity, OnClickRateDialogListener { _, _ ->
                    DispatchingAction(23, rateDialog.binding, rateDialog).invoke()
                })
                rateDialog.show(activity.supportFragmentManager, "RateDialogNew")
            }
            5 -> activity.onBackPressed()
            6, 7 -> {
                val target = if (activity.isLoggedIn) EditProfileActivity::class.java else SelectLoginActivity::class.java
                activity.startActivity(Intent(activity, target))
            }
            8 -> activity.languageLauncher.launch(Intent(activity, LanguageActivity::class.java).putExtra("FROM_MENU", true))
            9 -> activity.startActivity(Intent(activity, PremiumActivity::class.java))
            10 -> DialogChooseAssistants().show(activity.supportFragmentManager, "DialogChooseAssistants")
            11 -> AppUtil.shareApp(activity)
            12 -> AppUtil.openUrl(activity, AppConfig.url)
        }
        return Unit
    }
}

/** The settings screen's sign-out row (kind 6): the account is signed out here. */
class SettingClickListener(private val activity: SettingAppActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 6) {
            activity.appState.appPreferences.clearLogin()
        }
    }
}

/**
 * The settings screen's account rows follow the sign-in state: kind 0 gets the stored flag, kind 1
 * the stored login answer (empty when signed out).
 */
class SettingStateObserver(private val activity: SettingAppActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val loggedIn = if (kind == 0) value == true else !(value as String?).isNullOrEmpty()
        activity.isLoggedIn = loggedIn
        val binding = activity.binding
        if (loggedIn) {
            UiHelper.show(binding.btnLogout)
            UiHelper.show(binding.btnChangeAvatar)
        } else {
            UiHelper.hide(binding.btnLogout)
            UiHelper.hide(binding.btnChangeAvatar)
        }
        return Unit
    }
}

/** The settings dialog's labels: kind 0 the language (its code), kind 1 the sign-in state. */
class SettingsStateHandler(private val dialog: DialogSettingApp, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val binding = dialog.bindingOrNull ?: return Unit
        if (kind == 0) {
            LanguageLookup.find(value as String?)?.let { binding.txtLanguage.text = dialog.getString(it.titleResId) }
        } else {
            if (value == true) {
                UiHelper.show(binding.layoutLogin)
                binding.txtLogin.text = dialog.getString(R.string.sign_out)
            } else {
                UiHelper.hide(binding.layoutLogin)
                binding.txtLogin.text = dialog.getString(R.string.sign_in)
            }
        }
        return Unit
    }
}

/** Submitting the rate dialog: the rating bar and the feedback typed. */
fun interface OnClickRateDialogListener {
    fun onClick(ratingBar: RatingBar, message: String)
}

/** The app's languages by code. */
object LanguageLookup {
    fun find(code: String?): LanguageOption? = LanguageOption.findByCode(code ?: return null)
}

val LanguageOption.titleResId: Int get() = titleRes

/** The app-wide state the settings screens observe: the sign-in flag and the language code. */
class SettingsLiveState(preferences: android.content.SharedPreferences) {
    val isState = BooleanPreferenceOwner(preferences, "is_login_key")
    val loginStatus: BooleanPreferenceOwner get() = isState
    val languageStatus = StringPreferenceOwner(preferences, "key_language_code", "en")
}
