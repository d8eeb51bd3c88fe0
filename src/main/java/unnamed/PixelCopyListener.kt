/*
 * Hands each finished PixelCopy result code, with the shared flag and target, to the static n9.a
 * method.
 */
package unnamed

import android.view.PixelCopy
import com.inmobi.media.n9
import kotlin.jvm.internal.Ref

class PixelCopyListener(@JvmField val finishedFlag: Ref.BooleanRef, @JvmField val target: n9) :
    PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        n9.a(finishedFlag, target, copyResult)
    }
}
