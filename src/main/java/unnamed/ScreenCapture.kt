package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Captures the screen: one frame of a virtual display mirrored through the MediaProjection the
 * service holds (AppState.current), as a bitmap of the screen's size. [source], when set, is used
 * instead (where there is no screen to capture).
 */
object ScreenCapture {
    @Volatile
    var waitingForFrame = false

    @Volatile
    var frameReceived = false

    /** Where the capture comes from, if not from the screen. */
    fun interface CaptureSource {
        suspend fun capture(context: Context): Bitmap?
    }

    @Volatile
    var source: CaptureSource? = null

    private var projection: MediaProjection? = null
    private var projectionGrant: android.content.Intent? = null
    // A projection makes one virtual display only; each capture lends it a new surface.
    private var virtualDisplay: VirtualDisplay? = null

    /** The screen now, or null when there is no grant or no frame came. */
    suspend fun capture(context: Context): Bitmap? {
        source?.let { return it.capture(context) }
        val grant = AppState.current ?: return null
        if (projection == null || projectionGrant !== grant) {
            virtualDisplay?.release()
            virtualDisplay = null
            val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            projection = manager.getMediaProjection(Activity.RESULT_OK, grant) ?: return null
            projectionGrant = grant
            projection?.registerCallback(object : MediaProjection.Callback() {}, Handler(Looper.getMainLooper()))
        }
        val metrics = context.resources.displayMetrics
        val size = Point(metrics.widthPixels, metrics.heightPixels)
        val reader = ImageReader.newInstance(size.x, size.y, PixelFormat.RGBA_8888, 2)
        val display = virtualDisplay?.apply { resize(size.x, size.y, metrics.densityDpi); surface = reader.surface }
            ?: projection!!.createVirtualDisplay(
                "floating-capture", size.x, size.y, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, null
            ).also { virtualDisplay = it }
        waitingForFrame = true
        frameReceived = false
        try {
            return suspendCancellableCoroutine { continuation ->
                val finished = AtomicBoolean(false)
                reader.setOnImageAvailableListener(
                    FirstOpaquePixelListener(finished, size, continuation, Ref.IntRef()),
                    Handler(Looper.getMainLooper())
                )
                continuation.invokeOnCancellation { ImageAwaitCallback(1, finished, reader)(null) }
            }
        } finally {
            waitingForFrame = false
            display?.surface = null
            reader.close()
        }
    }

    /** The image's first plane as a bitmap of [size] (the row padding cut off). */
    fun imageToBitmap(image: Image, size: Point): Bitmap {
        val plane = image.planes[0]
        val rowPadding = plane.rowStride - plane.pixelStride * size.x
        val padded = Bitmap.createBitmap(size.x + rowPadding / plane.pixelStride, size.y, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(plane.buffer)
        if (rowPadding == 0) return padded
        val bitmap = Bitmap.createBitmap(padded, 0, 0, size.x, size.y)
        padded.recycle()
        return bitmap
    }
}

object BitmapUtils {
    fun release(bitmap: Bitmap) {
        if (!bitmap.isRecycled) bitmap.recycle()
    }
}
