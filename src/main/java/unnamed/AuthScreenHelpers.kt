package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

// Helpers the authentication and profile screens call.

typealias ObservableData = LiveData<Boolean>
typealias BooleanPreferenceData = BooleanPreferenceLiveData

/** Shows each message event (kind 1) as a toast. */
class EventConsumer(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        if (message is String && message.isNotEmpty()) Toast.makeText(App.instance, message, Toast.LENGTH_LONG).show()
    }
}

/** Intent flags by kind; 9: the new screen starts a fresh task. */
class IntentOptions(private val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        if (kind == 9) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}

object Navigator {
    fun openActivity(activity: Activity, screen: Class<*>, options: (Intent) -> Unit) {
        activity.startActivity(Intent(activity, screen).also(options))
    }
}

object StatusBarUtils {
    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}

object ColorResources {
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

object LifecycleScopes {
    fun get(owner: LifecycleOwner) = owner.lifecycleScope
}

/** Focuses the field and opens the keyboard for it. */
class FocusAndShowKeyboardTask(private val kind: Int, private val editText: EditText, private val activity: Activity) : Runnable {
    override fun run() {
        editText.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Runs once a dialog's window is laid out; 21: the dialog fills the screen. */
class FragmentRunnable(private val fragment: DialogFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 21) fragment.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
