package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.talsania.aiassistant.ui.services.pref.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The area selection's work: capture the screen through [source], cut out the selected area and
 * read its text.
 */
class SelectionViewModel(private val source: suspend () -> Bitmap?) : BaseViewModel(CoroutineScope(SupervisorJob() + Dispatchers.Main)) {
    /** Whether the selected area is being captured and read. */
    val processing = MutableLiveData(false)

    /** The selected area of the screen and its text (null: nothing could be read). */
    suspend fun captureAndRecognize(area: Rect): Pair<Bitmap, RecognitionResult?>? {
        processing.value = true
        try {
            val screen = try {
                source()
            } catch (e: Exception) {
                // A stale or refused screen-capture grant: nothing captured.
                null
            } ?: return null
            val bounds = Rect(area)
            if (!bounds.intersect(0, 0, screen.width, screen.height)) return null
            val cropped = Bitmap.createBitmap(screen, bounds.left, bounds.top, bounds.width(), bounds.height())
            val result = try {
                Recognizer.get().recognize(RecognitionInput(AppPref.sourceLanguage), cropped) as RecognitionResult?
            } catch (e: Exception) {
                null
            }
            return cropped to result
        } finally {
            processing.value = false
        }
    }
}

/** The selection's start (2), as logged. */
class SelectionTask(private val kind: Int, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("AreaSelection", "selection started")
    }
}
