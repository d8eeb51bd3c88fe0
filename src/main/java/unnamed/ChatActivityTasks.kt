package unnamed

import android.view.View
import com.talsania.aiassistant.ui.activities.ChatActivity
import kotlinx.coroutines.CoroutineScope

/** Puts the focus in the chat input (after the window got the focus back). */
class FocusInputRunnable(private val binding: ActivityChatBinding, private val activity: ChatActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) binding.edtMessage.requestFocus()
    }
}

/** Scrolls the chat screen to its end. */
class ScrollToBottomTask(private val binding: ActivityChatBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}

/** Work run on the chat screen while it lives: kind 15 opens the image picker (photo chat). */
class ChatActivityTask(private val activity: ChatActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) ChatActivityClickAction(activity, 7).invoke()
    }
}
