/*
 * Builds the screen-capture result sheet in code and runs it. createRootView lays out the image
 * with its text boxes, the word-pickable text, a horizontal quick-prompt list, four action
 * buttons, a spinner and the answer, keeping the views it needs in viewObservers. The init block
 * fills these from the bitmap and recognition, then hands words, boxes, stored prompts and the
 * encoded image to ChatPanelCallback by kind. Answers and loading state come back through the
 * PrefViewModel's LiveData, whose coroutines live under panelJob until dismissal.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.talsania.aiassistant.datas.models.ReqOCRImage
import com.talsania.aiassistant.datas.models.ResBodyData
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.services.floatings.result.TextBoundingBoxView
import com.talsania.aiassistant.ui.services.pref.AppPref
import com.talsania.aiassistant.ui.services.wigets.WordBreakTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Locale

typealias iCoroutines = CoroutineLauncher
typealias TextSearchInfo = TextInfoSearchViewData

/** The model the image questions name: the AI the user chose. */
fun AppPreferences.modelName(): String = aiModelGlobalKey

/** The backend calls of the floating assistant. */
class AuthRepository {
    /**
     * success is Retrofit's isSuccessful, which means a 2xx status, and code is the HTTP status
     * itself.
     */
    class Header(@JvmField val success: Boolean, @JvmField val code: Int)
    class Result(@JvmField val header: Header, @JvmField val body: Any?)

    /** Sends a captured image and its question to [url] (chat/gpt/image or chat/gemini/image). */
    suspend fun enhanceOcrImage(url: String, request: ReqOCRImage): Result {
        /**
         * Suspends until the reply arrives; a network failure throws out of this method instead of
         * becoming a Result.
         */
        val response = App.instance.appContainer.apiService.enhanceOcrImage(url, request)
        return Result(Header(response.isSuccessful, response.code()), response.body())
    }
}

/** EnhanceOcrImageCoroutine under the name ChatPanelCallback uses. */
@Suppress("UNUSED_PARAMETER")
fun SendImageBlock(viewModel: PrefViewModel, url: String, request: ReqOCRImage, continuation: Any?) =
    EnhanceOcrImageCoroutine(viewModel, url, request)

/**
 * The result of a selected area over the screen: the captured image with the recognised text's
 * boxes, the text (tap a word to pick it), the quick prompts, and what to do with it: ask the AI
 * about the image, translate the text, go on in the chat.
 */
class ChatPanel(
    context: Context,
    val bitmap: Bitmap,
    val recognition: RecognitionResult?,
) : BaseBottomSheetDialog(context) {

    /** The views the callbacks update. */
    class PanelViews(
        @JvmField val boundingBoxesDelegate: TextBoundingBoxView,
        @JvmField val textView: WordBreakTextView,
        @JvmField val answerView: TextView,
        @JvmField val progress: ProgressBar,
    )

    // The area the recognised text covers, here the whole image (0,0 to 1080,600 for a 1080x600
    // capture); it is passed with the boxes to ChatPanelCallback kind 1.
    var textBounds: Rect = Rect(0, 0, bitmap.width, bitmap.height)
    // Last tapped word, or null; asking and translating prefer it over the whole recognised text.
    var selectedWord: String? = null
    val quickPrompts = ArrayList<ResCategory.Templates>()
    private val panelJob = SupervisorJob()
    // Every view-model coroutine is a child of panelJob, so one failed request leaves the others
    // running, and cancelling panelJob in onDismissed stops them all.
    private val prefViewModel = PrefViewModel(CoroutineScope(panelJob + Dispatchers.Main))
    val adapterQuickPromptResult = QuickPromptAdapter()
    // Set in createRootView; reading it before then throws UninitializedPropertyAccessException.
    lateinit var viewObservers: PanelViews

    fun viewModel(): PrefViewModel = prefViewModel
    fun appPreferences(): AppPreferences = App.instance.appContainer.preferences

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isExpandable(): Boolean = true

    override fun createRootView(frame: ViewGroup): View {
        val context = frame.context
        // 12 dp in pixels, truncated: density 2.0 gives 24, density 2.625 gives 31.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val boxes = TextBoundingBoxView(context, null).apply { adjustViewBounds = true }
        val text = WordBreakTextView(context, null).apply { setPadding(0, padding, 0, padding) }
        val answer = TextView(context).apply { setPadding(0, padding, 0, padding) }
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        val prompts = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Each button passes its kind to onAction, so these numbers must match the branches there.
        fun button(label: Int, kind: Int) = Button(context).apply {
            setText(label)
            setOnClickListener { onAction(kind) }
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(button(R.string.btn_ask_ai, 0))
            addView(button(R.string.btn_translate, 1))
            addView(button(R.string.btn_chat, 2))
            addView(button(R.string.btn_close, 3))
        }
        // Child order matters, because init finds the quick-prompt list as child 2 of this column;
        // inserting a view before it breaks that lookup.
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            addView(boxes)
            addView(text)
            addView(prompts)
            addView(buttons)
            addView(progress)
            addView(answer)
        }
        viewObservers = PanelViews(boxes, text, answer, progress)
        return ScrollView(context).apply { addView(column) }
    }

    // Reads viewObservers at once, so createRootView must already have run.
    init {
        viewObservers.boundingBoxesDelegate.setImageBitmap(bitmap)
        (viewObservers.textView.parent as ViewGroup).getChildAt(2).let { (it as RecyclerView).adapter = adapterQuickPromptResult }
        viewObservers.textView.textSize = AppPref.resultWindowFontSize
        val text = recognition?.result.orEmpty()
        viewObservers.textView.setWordText(text, Locale.forLanguageTag(recognition?.langCode ?: "en"))
        // The text row shows only when the setting allows it and some text was found; with none,
        // the answer view shows the no-text message.
        viewObservers.textView.visibility = if (AppPref.displaySelectedTextOnResultWindow && text.isNotEmpty()) View.VISIBLE else View.GONE
        if (text.isEmpty()) viewObservers.answerView.setText(R.string.msg_no_text_found)
        // indexOf gives the first occurrence, so in "a cat, a cat" the word "cat" is always at 2;
        // a null word passes null.
        viewObservers.textView.onWordClicked = { word ->
            selectedWord = word
            ChatPanelCallback(this, 0)(if (word == null) null else word to text.indexOf(word))
        }
        @Suppress("UNCHECKED_CAST")
        ChatPanelCallback(this, 1)((recognition?.boundingBoxes.orEmpty() as List<Rect>) to textBounds)
        appPreferences().list_category_prompt.takeIf { it.isNotEmpty() }?.let { ChatPanelCallback(this, 2)(it) }
        // The sheet is the lifecycle owner for both observers; a null loading value hides the
        // spinner.
        prefViewModel.loadingState.observe(this) { loading -> viewObservers.progress.visibility = if (loading == true) View.VISIBLE else View.GONE }
        // A null message counts as an empty answer, which onAnswer shows as a connection error.
        prefViewModel.mutableMessage.observe(this) { message -> onAnswer(message?.content.orEmpty()) }
    }

    /** 0 asks the AI about the image (with the picked prompt or word), 1 translates the text, 2 opens the chat, 3 closes. */
    fun onAction(kind: Int) {
        when (kind) {
            0 -> {
                val preferences = appPreferences()
                // A non-premium user with no free uses left gets the reward-ad sheet and nothing
                // is sent.
                if (!preferences.isPremium() && preferences.remainingFreeUses() <= 0) {
                    RewardAdsBottomSheet(context).show()
                    return
                }
                // A prompt that is already set, from a quick prompt or an earlier ask, wins;
                // otherwise the picked word is used, then the whole text.
                if (prefViewModel.prompt.isEmpty()) prefViewModel.prompt = selectedWord ?: recognition?.result.orEmpty()
                ChatPanelCallback(this, 3)(AppUtil.encodeBitmapToBase64(bitmap))
            }
            1 -> {
                val text = selectedWord ?: recognition?.result.orEmpty()
                // Does nothing when there is neither a picked word nor recognised text.
                if (text.isNotEmpty()) ChatPanelCallback(this, 4)(TextSearchInfo(text, AppPref.sourceLanguage, AppPref.targetLanguage))
            }
            2 -> {
                // The panel closes first, then the overlay chat opens seeded with the bitmap and
                // the whole text.
                dismiss()
                ChatServerBottomSheet(context, bitmap, recognition?.result.orEmpty(), "", IntProvider(22)).onShowLayout()
            }
            else -> dismiss()
        }
    }

    /** The AI's answer: shown; a non-premium user has one free question less. */
    private fun onAnswer(answer: String) {
        viewObservers.answerView.text = answer.ifEmpty { context.getString(R.string.connection_error_please_try_again_later) }
        val preferences = appPreferences()
        // Clamped at zero: 3 becomes 2 and 0 stays 0; an empty answer costs nothing.
        if (answer.isNotEmpty() && !preferences.isPremium()) preferences.setCountChat(maxOf(0, preferences.getCountChat() - 1))
    }

    override fun onDismissed() {
        // Stops pending requests so that no answer arrives after the sheet is gone.
        panelJob.cancel()
        AppController.reset()
    }

    /** The quick prompts under the text; a tap asks the AI about the image with that prompt. */
    inner class QuickPromptAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = quickPrompts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_quick_prompt_result, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val template = quickPrompts[position]
            holder.itemView.requireViewById<TextView>(R.id.tvTitle).text = template.prompt_name
            val icon = holder.itemView.requireViewById<ImageView>(R.id.imvIcon)
            if (template.prompt_icon.isNotEmpty()) Glide.with(icon).load(template.prompt_icon).into(icon)
            holder.itemView.setOnClickListener {
                // The command description is preferred and the name is used when it is empty;
                // because the prompt is now set, onAction(0) sends it instead of the picked word.
                prefViewModel.prompt = template.prompt_commands_description.ifEmpty { template.prompt_name }
                onAction(0)
            }
        }
    }
}

/** 0: the panel shows its current state again (boxes, picked word). */
class PanelUpdateRunnable(private val panel: ChatPanel, private val kind: Int) : Runnable {
    override fun run() {
        // Redraws the box overlay and the text so they reflect the current boxes and picked word.
        panel.viewObservers.boundingBoxesDelegate.invalidate()
        panel.viewObservers.textView.invalidate()
    }
}

/** Translates a text and shows the translation over the screen. */
class WorkManagerInitializer(
    private val context: Context,
    private val text: String,
    private val sourceLang: String,
    private val targetLang: String,
) {
    fun start() {
        // The overlay is shown before translate runs, so it is already visible during the
        // translation.
        val view = ScreenTranslateView(context)
        view.show()
        view.translate(text, sourceLang, targetLang)
    }
}
