/*
 * Stand-ins for what the device does and the host can't: the screen capture (MediaProjection's
 * virtual display) and the text recognition engine (ML Kit's, which needs Google Play services'
 * native models). Set them in place of the device's:
 *   ScreenCapture.source = BitmapCaptureSource(bitmap)   - the "screen" is the given bitmap
 *   Recognizer.current = StandInTextRecognizer(text)     - the text it reads in any image
 * The app's own code (area selection, crop, result window, AI question, translation) then runs
 * from the capture to its result as on a device.
 */
package device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import unnamed.RecognitionInput
import unnamed.RecognitionResult
import unnamed.Recognizer
import unnamed.ScreenCapture

/** A screen that always shows [bitmap] (a copy per capture). */
class BitmapCaptureSource(private val bitmap: Bitmap) : ScreenCapture.CaptureSource {
    override suspend fun capture(context: Context): Bitmap? = bitmap.copy(Bitmap.Config.ARGB_8888, false)
}

/**
 * A text engine that reads [text] in any image of at least 32x32 pixels, as one block over the
 * whole image; smaller images fail as ML Kit's do.
 */
class StandInTextRecognizer(private val text: String) : Recognizer {
    override suspend fun recognize(entry: RecognitionInput, bitmap: Bitmap): Any? {
        if (bitmap.width < 32 || bitmap.height < 32) throw IllegalArgumentException("InputImage width and height should be at least 32!")
        return RecognitionResult(entry.text, text, listOf(Rect(0, 0, bitmap.width, bitmap.height)))
    }
}
