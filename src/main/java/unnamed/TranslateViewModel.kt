package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.anywhere.ai.R
import com.google.android.gms.tasks.Task
import com.talsania.aiassistant.ui.services.pref.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

typealias CoroutineScopeType = CoroutineScope
typealias ModelManagerException = com.google.mlkit.common.MlKitException

/** A language code without its region or script ("zh-TW" and "zh_CN" are "zh"), in lower case. */
fun normalizeLanguageCode(code: String): String = code.substringBefore('-').substringBefore('_').lowercase()

/** The app's context, for the floating assistant's dialogs. */
object RoutesToState {
    fun appContext(): Context = App.instance
}

/** A translation model, named by its language code. */
data class TranslationItem(val language: String) {
    val languageCode: String get() = language
}

/** When a model may be downloaded (any time). */
class ModelDownloadConditions

/** The translation engine: its models on the device, their download, and the translation itself. */
interface TranslateModelBackend {
    fun downloadedModels(): Task<Set<TranslationItem>>
    fun download(model: TranslationItem, conditions: ModelDownloadConditions): Task<Void>
    fun translate(text: String, sourceLang: String, targetLang: String): Task<String>

    companion object {
        /** The engine in use; the device's own (ML Kit Translation) is not on the class path. */
        @Volatile
        var current: TranslateModelBackend = device.StandInTranslator
    }
}

/** The managers of the downloadable models, by model type (translation models only). */
class ModelManager(val modelProviders: Map<Class<*>, ModelProvider>) {
    fun interface ModelProvider {
        fun get(): TranslateModelBackend
    }

    companion object {
        val instance: ModelManager by lazy {
            ModelManager(mapOf(TranslationItem::class.java to ModelProvider { TranslateModelBackend.current }))
        }
    }
}

/** Downloads the given models, with the progress and result dialogs (DispatchingAction 14). */
class DownloadLanguagesTask(private val languages: List<String>, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DownloadManager.downloadResources(languages)
}

/** A text to translate from its language (to AppPref.targetLanguage). */
data class TranslateRequest(val text: String, val sourceLang: String, val kind: Int)

suspend fun <T> MutableSharedFlow<T>.publish(value: T) = emit(value)

/**
 * The translation of a text on screen: each request checks that the models of both languages are
 * on the device (else offers their download) and translates.
 */
class TranslateViewModel(scope: CoroutineScope) : BaseViewModel(scope) {
    var text: String = ""
    var sourceLang: String = AppPref.sourceLanguage
    val requestEvents = MutableSharedFlow<TranslateRequest>(extraBufferCapacity = 1)
    val translation = MutableLiveData<String?>()

    init {
        scope.launch {
            requestEvents.collect { request ->
                if (DownloadManager.checkResourcesReady(scope)) {
                    translation.value = try {
                        TranslateModelBackend.current.translate(request.text, request.sourceLang, AppPref.targetLanguage).await()
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
    }

    fun translate(text: String, sourceLang: String) {
        this.text = text
        this.sourceLang = sourceLang
        scope.launch { translateRequest(this@TranslateViewModel) }
    }
}

/**
 * A text and its translation over the screen. With a captured image, its Translate button first
 * reads the image's text (DispatchingAction 27).
 */
class ScreenTranslateView(context: Context, var capturedBitmap: Bitmap? = null) : BaseBottomSheetDialog(context) {
    var isProcessing = false
    lateinit var binding: LayoutScreenTranslateBinding
    private lateinit var sourceView: TextView
    private lateinit var resultView: TextView
    val viewModel = TranslateViewModel(CoroutineScope(SupervisorJob() + Dispatchers.Main))

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createRootView(frame: ViewGroup): View {
        val context = frame.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val source = TextView(context)
        val result = TextView(context).apply { setPadding(0, padding, 0, padding) }
        val translate = LinearLayout(context).apply {
            addView(Button(context).apply {
                setText(R.string.btn_translate)
                isClickable = false
            })
        }
        val notice = LinearLayout(context).apply {
            visibility = View.GONE
            addView(TextView(context).apply { setText(R.string.msg_translate_busy) })
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(source)
            addView(result)
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER
                addView(languageButton(context, LanguagePickerSheet.SOURCE))
                addView(languageButton(context, LanguagePickerSheet.TARGET))
            })
            addView(translate)
            addView(notice)
            addView(Button(context).apply {
                setText(R.string.btn_close)
                setOnClickListener { dismiss() }
            })
        }
        sourceView = source
        resultView = result
        binding = LayoutScreenTranslateBinding(root, translate, notice)
        translate.setOnClickListener { ActionClickListener(27, this, binding)() }
        return root
    }

    /** Opens the picker of the source or target language; the text is translated again after a pick. */
    private fun languageButton(context: Context, mode: Int) = Button(context).apply {
        setText(if (mode == LanguagePickerSheet.SOURCE) R.string.btn_source_language else R.string.btn_target_language)
        setOnClickListener {
            LanguagePickerSheet(context, mode).also { sheet ->
                sheet.onClosed = { if (viewModel.text.isNotEmpty()) translate(viewModel.text, AppPref.sourceLanguage, AppPref.targetLanguage) }
            }.show()
        }
    }

    init {
        viewModel.translation.observe(this) { translated ->
            resultView.text = translated ?: context.getString(R.string.msg_translation_failed)
        }
    }

    fun translate(text: String, sourceLang: String, targetLang: String) {
        AppPref.targetLanguage = targetLang
        sourceView.text = text
        viewModel.translate(text, sourceLang)
    }

    /** The captured image's text was read (null: none, the text shown so far is translated again). */
    fun onRecognized(result: RecognitionResult?) {
        isProcessing = false
        val text = result?.result?.takeIf { it.isNotBlank() } ?: viewModel.text
        if (text.isBlank()) {
            resultView.setText(R.string.msg_no_text_found)
            return
        }
        translate(text, result?.langCode?.substringBefore(":") ?: AppPref.sourceLanguage, AppPref.targetLanguage)
    }
}
