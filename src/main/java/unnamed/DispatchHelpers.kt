package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import android.widget.EditText

// View, intent and preference helpers the dispatchers call.

object UiExtensions {
    @JvmStatic
    fun visible(view: View) = ViewUtils.show(view)

    @JvmStatic
    fun gone(view: View) = ViewUtils.hide(view)

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val focused = activity.currentFocus ?: View(activity)
        ViewUtils.hideKeyboard(focused)
    }

    /** Starts [cls] from [activity] with the extras [extras] puts on the intent. */
    @JvmStatic
    fun startActivity(activity: Activity, cls: Class<*>, extras: (Intent) -> Unit) {
        val intent = Intent(activity, cls)
        extras(intent)
        activity.startActivity(intent)
    }
}

object CommonExtensions {
    /** The field's text without surrounding blanks. */
    @JvmStatic
    fun trimmedText(editText: EditText): String = editText.text.toString().trim()

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}

object PermissionUtils {
    /** Whether the app may draw over other apps. */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)
}

/**
 * Extras of the premium screen opened from a chat feature (kind 6: image chat, 7: PDF chat): the
 * premium screen goes back to the chat when closed.
 */
class PremiumIntentAction(@JvmField val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("is_return_before_activity", true)
    }
}

/** The app container of a fragment's screen (BaseFragment keeps it as the appComponent property). */
fun com.talsania.aiassistant.base.fragment.BaseFragment<*, *>.appComponent(): AppContainer = appComponent
