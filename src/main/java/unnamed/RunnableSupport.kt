package unnamed

import android.content.Context
import android.widget.EditText
import androidx.profileinstaller.ProfileInstaller

// Types the Runnable dispatchers (ActionRunnable, IntDispatchRunnable ...) work with.

typealias FontCallback = androidx.core.content.res.ResourcesCompat.FontCallback
typealias HandlerFactory = androidx.core.os.HandlerCompat
typealias PurchaseResult = androidx.window.layout.WindowLayoutInfo

/** A window-layout listener and the consumer it forwards layouts to. */
interface WindowLayoutConsumer {
    val callback: androidx.core.util.Consumer<PurchaseResult>
}

/** A forced send of the events of one transport. */
class ForcedSendTask(@JvmField val transportContext: com.google.android.datatransport.Transport<*>)

/** Handles the text fields of a screen (app-event suggestions). */
interface EditTextHandler {
    fun handleEditText(view: EditText)
}

/** Work on a context; kind 3 writes the app's ART profile on a background thread. */
class ContextAction(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            Thread { ProfileInstaller.writeProfile(context) }.start()
        }
    }
}

/** An animation that can be cancelled. */
interface CancelCallback {
    fun cancelAnimation()
}

/** Zooms a TouchImageView to [targetZoom] around a focus point over 500 ms, one frame per run. */
class ZoomAnimation(
    private val view: com.ortiz.touchview.TouchImageView,
    private val targetZoom: Float,
    private val focusX: Number,
    private val focusY: Number,
    private val stretch: Boolean,
) : Runnable {
    private val startTime = System.currentTimeMillis()
    private val startZoom = view.currentZoom
    private val interpolator = android.view.animation.AccelerateDecelerateInterpolator()

    override fun run() {
        val t = minOf(1f, (System.currentTimeMillis() - startTime) / 500f)
        val zoom = startZoom + interpolator.getInterpolation(t) * (targetZoom - startZoom)
        view.o((zoom / view.currentZoom).toDouble(), focusX.toFloat(), focusY.toFloat(), stretch)
        if (t < 1f) view.postOnAnimation(this)
    }
}
