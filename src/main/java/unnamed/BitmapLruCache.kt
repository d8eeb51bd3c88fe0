package unnamed

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Sizes are in kilobytes, so bitmaps under 1 KB count as zero.
 */
class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    public override fun sizeOf(key: String?, value: Bitmap): Int {
        // Return the kilobytes of the data of the bitmap
        return value.byteCount/1024
    }
}
