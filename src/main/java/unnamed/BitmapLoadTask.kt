/*
 * Loads the first given URI as a Bitmap on the AsyncTask worker thread by blocking on a submitted
 * Glide request. It returns null if the context was reclaimed, the wait was interrupted or the
 * load failed.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

class BitmapLoadTask(context: Context) : AsyncTask<Uri?, Void?, Bitmap?>() {
    /**
     * Held weakly so that the task alone does not keep the context from being collected.
     */
    private val contextRef: WeakReference<Context?> = WeakReference<Context?>(context)
    
    override fun doInBackground(vararg uris: Uri?): Bitmap? {
        val context: Context? = contextRef.get()
        if (context != null) {
            try {
                return Glide.with(context)
                    .asBitmap()
                    .load(uris[0])
                    .submit()
                    .get()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
