package unnamed

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.coroutines.suspendCoroutine

class LanguageTextRecognizer : Recognizer {
    /**
     * Recognizers created so far, one per [ScriptType].
     */
    val recognizers: MutableMap<ScriptType, TextRecognizer> = mutableMapOf()

    init {
        LoadingScriptFactory.create(ScriptInitializer(4))
    }

    /**
     * entry.text is "language" or "language:RTL". For example, "ar:RTL" gives "ar", isRTL true and
     * Latin. "zh-TW" matches Chinese by prefix.
     */
    override suspend fun recognize(entry: RecognitionInput, bitmap: Bitmap): Any? {
        val parts = entry.text.split(":")
        val language = parts[0]
        val isRTL = parts.getOrNull(1) == "RTL"
        val script: ScriptType = when {
            language == "ja" -> ScriptType.Japanese
            language == "ko" -> ScriptType.Korean
            language.startsWith("zh") -> ScriptType.Chinese
            devanagariLanguages.contains(language) -> ScriptType.Devanagari

            else -> ScriptType.Latin
        }

        // One recognizer is built per script and then reused. The map is not synchronized.
        // Only the Latin recognizer's options are on the class path: the other scripts use it too.
        val recognizer =
            recognizers.getOrPut(script) {
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            }
        // Images under 32x32 are refused as failed tasks rather than thrown exceptions.
        val task: Task<*> = if (bitmap.width >= 32 && bitmap.height >= 32) {
            recognizer.process(InputImage.fromBitmap(bitmap, 0))
        } else {
            Tasks.forException<Any>(MlKitException("InputImage width and height should be at least 32!", 3))
        }
        // suspendCoroutine is not cancellable, so the caller waits until the task reports. Success
        // goes to LanguageResultCallback with the language and isRTL, and failure goes to
        // ContinuationFailureListener.
        return suspendCoroutine<Any?> { continuation ->
            val qo = LanguageResultCallback(
                continuation,
                this,
                language,
                isRTL
            )

            task.addOnSuccessListener(SuccessListenerAdapter(qo))
                .addOnFailureListener(ContinuationFailureListener(continuation, 0))
        }
    }

    public companion object {
        /**
         * Languages not listed here and not ja, ko or zh fall back to Latin.
         */
        val devanagariLanguages = arrayOf(
            "hi", "mr", "ne", "sa"
        )
    }
}
