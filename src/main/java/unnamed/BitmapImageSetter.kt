package unnamed

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Helper class for setting the bitmap on a view on the main thread.
 */
class BitmapImageSetter(private val imageView: ImageView?) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        val view = imageView
        // A null view drops the bitmap; otherwise the set is posted to the UI thread.
        if (view != null) {
            VungleMainThread.runOnUiThread {
                view.setImageBitmap(bitmap)
            }
        }
    }
}
