package unnamed

import android.graphics.Bitmap
import android.os.SystemClock
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.internal.mlkit_vision_text_common.zzrd
import com.google.android.gms.internal.mlkit_vision_text_common.zzro
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import kotlin.coroutines.suspendCoroutine

class LanguageTextRecognizer : Recognizer {
    /**
     * Recognizers created so far, one per [ScriptType].
     */
    val recognizers: MutableMap<ScriptType, mi4> = mutableMapOf()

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
        val scriptSpecificRecognizer =
            recognizers.getOrPut(script) {
                val options: qi4 = when (script) {
                    ScriptType.Japanese -> z52()
                    ScriptType.Korean -> hc2()
                    ScriptType.Latin -> pi4.c
                    ScriptType.Chinese -> f70()
                    ScriptType.Devanagari -> xt0()
                }
                val factory = kv2.c().a(jj5::class.java) as jj5
                val delegate = factory.a.get(options) as ri4
                var executor = options.g()
                val executorSelector = factory.b
                // The factory's executor is used only when the options supply none.
                if (executor == null) {
                    executor = executorSelector.a.get() as Executor
                }
                val loggingProvider: zzrd = zzro.zzb(options.a())
                oi4(delegate, executor, loggingProvider, options)
            }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val recognitionInput = d12(bitmap)
        zzmu.zza(
            zzms.zzb("vision-common"),
            -1,
            1,
            elapsedRealtime,
            bitmap.height,
            bitmap.width,
            bitmap.allocationByteCount,
            0
        )


        val recognizer = scriptSpecificRecognizer as oi4
        // The closed check and the scheduling happen under one lock on the recognizer. Rejections
        // become failed tasks rather than thrown exceptions.
        val task: Task<*> = synchronized(recognizer) {
            Preconditions.checkNotNull(recognitionInput, "InputImage can not be null")
            if (recognizer.b.get()) {
                Tasks.forException<Any>(lv2("This detector is already closed!", 14))
            } else if (recognitionInput.b >= 32 && recognitionInput.c >= 32) {
                recognizer.c.a(recognizer.f, xm0(recognizer, recognitionInput), recognizer.d.token)
            } else {
                Tasks.forException<Any>(lv2("InputImage width and height should be at least 32!", 3))
            }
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
