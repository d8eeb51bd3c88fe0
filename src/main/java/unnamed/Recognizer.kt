package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.text.Text
import com.talsania.aiassistant.ui.services.pref.AppPref
import kotlinx.coroutines.runBlocking
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Reads the text of an image: [recognize] answers a RecognitionResult, or throws. */
interface Recognizer {
    suspend fun recognize(entry: RecognitionInput, bitmap: Bitmap): Any?

    companion object {
        /** The engine the assistant reads text with: ML Kit's where its native engine loads, else the host's stand-in. */
        @Volatile
        var current: Recognizer? = null

        fun get(): Recognizer = current ?: (if (engineLoads()) LanguageTextRecognizer() else device.TesseractTextRecognizer).also { current = it }

        private fun engineLoads(): Boolean = try {
            System.loadLibrary("mlkit_google_ocr_pipeline")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }
}

/** The language of the text to read: "code" or "code:RTL". */
data class RecognitionInput(val text: String)

enum class ScriptType { Latin, Chinese, Japanese, Korean, Devanagari }

typealias LoadingScriptFactory = LazyUtils

/** LanguageTextRecognizer's lazy logger (4). */
class ScriptInitializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any = ClassSimpleNameLogger(LanguageTextRecognizer::class)
}

/** The recognised text as a RecognitionResult: its language ("code" or "code:RTL"), its text and its blocks' boxes. */
class LanguageResultCallback(
    private val continuation: Continuation<Any?>,
    private val recognizer: Recognizer,
    private val language: String,
    private val isRTL: Boolean,
) : (Text) -> Unit {
    override fun invoke(text: Text) {
        val boxes: List<Rect> = text.textBlocks.mapNotNull { it.boundingBox }
        continuation.resume(RecognitionResult(if (isRTL) "$language:RTL" else language, text.text, boxes))
    }
}

class SuccessListenerAdapter(private val callback: (Text) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = callback(result as Text)
}

/** The thread the screen translation reads text on. */
object TextRecognition {
    val executor: Lazy<ThreadPoolExecutor> = lazy {
        ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, LinkedBlockingQueue())
    }
}

/** Reads the text of [bitmap] in the source language and hands the result (or null) to [listener]. */
class RecognizeTask(private val bitmap: Bitmap, private val listener: RecognizeListener) : Runnable {
    override fun run() {
        val result = try {
            runBlocking { Recognizer.get().recognize(RecognitionInput(AppPref.sourceLanguage), bitmap) }
        } catch (e: Exception) {
            null
        }
        listener.onResult(result)
    }
}

/** Hands a recognition result to [callback] on the main thread. */
class RecognizeListener(private val callback: (Any?) -> Unit, private val flag: Boolean) {
    fun onResult(result: Any?) {
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}

/** 3: the screen translation's text was read (or not: null). */
class RecognitionResultCallback(private val view: ScreenTranslateView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) = view.onRecognized(result as RecognitionResult?)
}

/** 23: the screen translation's busy notice goes and its button works again. */
class BindingRunnable(private val binding: LayoutScreenTranslateBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.layoutTranslate.isEnabled = true
        binding.layoutNoti.hide()
    }
}
