package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentManager
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment

/**
 * Clicks handled with a screen's binding. The chat screen's (ActivityChatBinding): 0 empties the
 * question, 1 puts the keyboard on the question, 2 and 3 open the chat settings.
 */
class BindingClickAction(private val binding: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (binding is ActivityChatBinding) {
            when (kind) {
                0 -> binding.edtMessage.setText("")
                1 -> {
                    binding.edtMessage.requestFocus()
                    val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.edtMessage, InputMethodManager.SHOW_IMPLICIT)
                }
                else -> binding.btnChatSetting.performClick()
            }
        } else if (binding is FragmentMainPromptBinding) {
            MainPromtBindingClick.click(binding, kind)
        }
    }
}

/** Clicks handled with the home chat tab's binding: 6 (find online) opens the web-page chat. */
class BindingClickHandler(private val binding: ChatMainFragmentBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val fragment = FragmentManager.findFragment<ChatMainFragment>(binding.root)
        ChatMainClickHandler(fragment, 4).invoke()
    }
}

/** The home chat tab's activity results: the prompt cards are dealt again. */
class FragmentResultCallback(private val fragment: ChatMainFragment, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (fragment.isAdded) fragment.refreshPrompts()
    }
}

/** Work posted by the chat screen: kind 15 shows the guide's next question. */
class ActivityRunnable(private val activity: ChatActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.showNextTypingGuideMessage()
    }
}
