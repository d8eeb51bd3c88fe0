/*
 * Waits for a screen capture frame that holds visible content and resumes a suspended coroutine
 * with it. Each new frame is turned into a bitmap and scanned for any pixel with a non-zero
 * channel; the first such frame resumes with that bitmap. Empty frames are released and counted in
 * the shared attempts counter until the limit is passed, which resumes with null. Any exception
 * resumes with a failure, and the shared finished flag makes sure the continuation is resumed at
 * most once across callbacks.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.media.Image
import android.media.ImageReader
import android.util.Log

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class FirstOpaquePixelListener(
    val finished: AtomicBoolean,
    val size: Point,
    val continuation: Continuation<Bitmap?>,
    val attempts: Ref.IntRef
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        // Check if already processed
        if (finished.get()) {
            reader.setOnImageAvailableListener(null, null)
            return
        }

        var image: Image? = null
        try {
            // Acquire latest image
            image = reader.acquireLatestImage()

            // Convert image to bitmap
            val bitmap = ScreenCapture.imageToBitmap(image!!, size)
            // The scan runs column by column and stops at the first non-empty pixel, so a frame
            // with content near its left edge returns quickly.
            for (x in 0 until bitmap.width) {
                for (y in 0 until bitmap.height) {
                    val pixel = bitmap.getPixel(x, y)
                    // A pixel counts as content if any of red, green, blue or alpha is non-zero: a
                    // fully zero pixel is skipped, but one with only alpha 1 is enough to accept
                    // the frame.
                    if ((Color.red(pixel) or Color.green(pixel) or Color.blue(pixel) or Color.alpha(pixel)) != 0) {
                        // Found a non-empty pixel, stop listening
                        reader.setOnImageAvailableListener(null, null)

                        // getAndSet lets only the first caller resume, even if another callback
                        // raced to finish at the same time.
                        if (!finished.getAndSet(true)) {
                            if (ScreenCapture.waitingForFrame) ScreenCapture.frameReceived = true
                            continuation.resume(bitmap) // Resume coroutine with result
                        }
                        return
                    }
                }
            }
            BitmapUtils.release(bitmap)

            // Retry until limit is reached
            if (attempts.element < 10) {
                attempts.element++
                return
            }

            // If limit reached, stop and resume with null
            reader.setOnImageAvailableListener(null, null)
            if (!finished.getAndSet(true)) {
                continuation.resume(null)
            }

        } catch (e: Throwable) {
            Log.d("Sobu", "Error when acquire image: ${e.message}")
            reader.setOnImageAvailableListener(null, null)
            if (!finished.getAndSet(true)) {
                continuation.resumeWith(Result.failure(e)) // Return error if exception occurs
            }
        } finally {
            image?.let {
                try {
                    it.close() // Close the image
                } catch (e: Throwable) {
                    Log.d("Sobu", "Error while closing image", e)
                }
            }
        }
    }
}
