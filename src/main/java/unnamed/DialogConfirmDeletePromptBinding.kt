/*
 * Holds the confirm-delete dialog's views: cancel and OK buttons, title and message texts, and a
 * content frame.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

class DialogConfirmDeletePromptBinding(
    private val rootView: RelativeLayout,
    @JvmField val btCancel: AppCompatButton,
    @JvmField val btOk: AppCompatButton,
    @JvmField val tvMessage: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val contentViewWrapper: FrameLayout,
) : ViewBinding {

    /**
     * Returns the RelativeLayout root, typed narrower than View.
     */
    override fun getRoot(): RelativeLayout = rootView

}
