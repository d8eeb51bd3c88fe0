/*
 * Stand-in for the device's translation engine (ML Kit Translation's on-device models, which are
 * not on the class path and can't run here): models "download" at once and are then kept for the
 * run; a translation hands back the text marked with the target language ("[fr] text"), or the
 * text itself when both languages are the same. A model that is not downloaded fails.
 */
package device

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import unnamed.ModelDownloadConditions
import unnamed.TranslateModelBackend
import unnamed.TranslationItem
import java.util.concurrent.ConcurrentHashMap

object StandInTranslator : TranslateModelBackend {
    private val downloaded: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun downloadedModels(): Task<Set<TranslationItem>> =
        Tasks.forResult(downloaded.map { TranslationItem(it) }.toSet())

    override fun download(model: TranslationItem, conditions: ModelDownloadConditions): Task<Void> {
        downloaded.add(model.language)
        return Tasks.forResult(null)
    }

    override fun translate(text: String, sourceLang: String, targetLang: String): Task<String> {
        val missing = listOf(sourceLang, targetLang).filter { it !in downloaded }
        if (missing.isNotEmpty()) return Tasks.forException(IllegalStateException("Model not downloaded: ${missing.joinToString()}"))
        return Tasks.forResult(if (sourceLang == targetLang) text else "[$targetLang] $text")
    }
}
