package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.anywhere.ai.R
import com.talsania.aiassistant.datas.models.ResMessageNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * The chat over the screen (ChatServerBottomSheet): its own conversation, kept while the app runs,
 * sent through the app's chat backend (text, or an image with its question).
 */
class ChatServerViewModel {
    private val chat = ChatViewModel()
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The conversation's messages, oldest first. */
    val historyData: LiveData<List<ResMessageNew.Message>> = chat.responseFlow.asLiveData()
    /** Whether an answer is awaited. */
    val loadingData: LiveData<Boolean> get() = chat.isTyping
    /** false when a question got no answer. */
    val eventData: LiveData<Boolean> get() = chat.sendResult
    /** Whether a question is being sent. */
    val isLoading get() = chat.isSending
    /** The answers, as they arrive. */
    val responseData: LiveData<List<ResMessageNew.Message>> get() = historyData

    fun sendMessage(text: String, image: String = "", promptId: String = "", uri: Uri? = null) {
        chat.isSending.value = true
        chat.sendMessage(text, image)
    }

    fun clearHistory() = chat.clearState()

    companion object {
        val shared by lazy { ChatServerViewModel() }
    }
}

// The overlay's container: the user's premium and free-use state, the chat's sender.
fun AppContainer.userState(): AppPreferences = preferences
fun AppContainer.prefsManager(): AppPreferences = preferences
fun AppContainer.sender(): ChatServerViewModel = ChatServerViewModel.shared
fun AppContainer.chatSession(): ChatServerViewModel = ChatServerViewModel.shared
fun AppPreferences.remainingFreeUses(): Int = getCountChat()
val AppPreferences.context get() = sharedPreferences

/** The bitmap as a base64 PNG (no line breaks), or null when it cannot be written. */
fun AppUtil.encodeBitmapToBase64(bitmap: Bitmap): String? = try {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
} catch (e: Exception) {
    null
}

object ViewLookup {
    fun findChildViewById(id: Int, rootView: View): View? = ViewUtils.findChildViewById(id, rootView)
}

object ScopeFactory {
    fun create(context: kotlin.coroutines.CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object AppDispatchers {
    val background: CoroutineDispatcher get() = Dispatchers.IO
}

typealias ObserverWrapper = LiveDataObserver
typealias SendClickAction = ChatActionLambda

/** A click guarded against double taps. */
fun View.onSafeClick(action: () -> Any?) = clickWithDebounce(600L, action)

/** The chat sheet's actions: 1 a tap outside the sheet and 3 back close it; 2 gives its view model. */
class ChatServerSheetAction(private val sheet: ChatServerBottomSheet, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> sheet.container().sender()
        else -> sheet.animateOut()
    }
}

/** The chat sheet's observers: 5 a failed question shows the connection error. */
class SimpleAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == false) {
            val context = App.instance
            ViewClickUtils.showToast(context, context.getString(R.string.connection_error_please_try_again_later))
        }
    }
}

/**
 * The chat sheet's observers with their target: 1 a new answer scrolls the list to its end,
 * 2 the awaited answer shows the typing row, 4 the conversation fills the list.
 */
class TargetAction(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val binding = target as ChatServerBinding
                if (value == true) binding.typingLayout.show() else binding.typingLayout.hide()
            }
            4 -> {
                val sheet = target as ChatServerBottomSheet
                sheet.messageAdapter.setData((value as List<*>?).orEmpty().filterNotNull())
                scrollToEnd(sheet)
            }
            else -> scrollToEnd(target as ChatServerBottomSheet)
        }
    }

    private fun scrollToEnd(sheet: ChatServerBottomSheet) {
        val count = sheet.messageAdapter.itemCount
        if (count > 0) sheet.binding.rcvContainer.post { sheet.binding.rcvContainer.scrollToPosition(count - 1) }
    }
}

/** The conversation so far reaches the sheet through historyData; the seed text and image are not kept. */
class ChatHistoryLoadTask(
    private val viewModel: ChatServerViewModel,
    private val text: String,
    private val bitmap: Bitmap?,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.historyData.value
    }
}

/** Warns, when the sheet opens offline, that questions cannot be sent. */
class ChatServerSheetTask(private val sheet: ChatServerBottomSheet, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!UiHelper.isNetworkAvailable(sheet.context)) {
            withContext(Dispatchers.Main) {
                ViewClickUtils.showToast(sheet.context, sheet.context.getString(R.string.connection_error_please_try_again_later))
            }
        }
    }
}

/** 3: the attached image is dropped from the question. */
class PairAction(private val kind: Int, private val binding: ChatServerBinding, private val sheet: ChatServerBottomSheet) : () -> Unit {
    override fun invoke() {
        binding.layoutDataSpecial.hide()
        sheet.hasImage = false
    }
}

/** 3: the conversation is cleared. */
class BindingAction(private val binding: ChatServerBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        App.instance.appContainer.sender().clearHistory()
        (binding.rcvContainer.adapter as? ChatMessageAdapter)?.setData(emptyList())
    }
}

/** The send button is dimmed while the input is empty. */
class ChatTextWatcher(private val binding: ChatServerBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        binding.sendBtn.alpha = if (s.isNullOrBlank()) 0.4f else 1f
    }
}

/** 2: once laid out, the sheet slides up into view. */
class LayoutListener(private val sheet: ChatServerBottomSheet, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val container = sheet.binding.sheetContainer
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        container.translationY = container.height.toFloat()
        container.animate().translationY(0f).setDuration(300L).start()
    }
}

/** Runs [onEnd] when the animation ends. */
class AnimatorEndListener(private val onEnd: () -> Unit, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = onEnd()
}

/** The chat rows' buttons: copy an answer, ask a question again. */
class ChatAdapterCallback(private val sheet: ChatServerBottomSheet, private val context: Context) : MessageListener {
    /** Re-ask: the question the answer was for is sent again. */
    override fun onMessage(data: ResMessageNew.Message) {
        val sender = sheet.container().sender()
        val messages = sender.historyData.value.orEmpty()
        val question = messages.takeWhile { it !== data }.lastOrNull { it.role == "user" } ?: return
        sender.sendMessage(question.content)
    }

    override fun onDataReceived(data: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("answer", data))
        ViewClickUtils.showToast(context, context.getString(R.string.copied))
    }
}
