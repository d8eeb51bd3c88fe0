/*
 * Stand-in for what the device does and the host can't: the screen capture (MediaProjection's
 * virtual display). Set it in place of the device's:
 *   ScreenCapture.source = BitmapCaptureSource(bitmap)   - the "screen" is the given bitmap
 * The app's own code (area selection, crop, text recognition, result window, AI question,
 * translation) then runs from the capture to its result as on a device.
 */
package device

import android.content.Context
import android.graphics.Bitmap
import unnamed.ScreenCapture

/** A screen that always shows [bitmap] (a copy per capture). */
class BitmapCaptureSource(private val bitmap: Bitmap) : ScreenCapture.CaptureSource {
    override suspend fun capture(context: Context): Bitmap? = bitmap.copy(Bitmap.Config.ARGB_8888, false)
}
