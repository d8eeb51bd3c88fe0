/*
 * Binds the chat-PDF instruction dialog's views to typed fields: the abstract class holds the
 * close icon, the choose-file and later buttons, the main layout and the video view, and its
 * inflate builds the layout through BindingInflater and casts the result. The Impl subclass
 * forwards its constructor arguments to the abstract class unchanged and in the same order, and
 * keeps a table of the layout's ids.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.customview.eyeBrowsVideoView.EyebrowsVideoView

abstract class DialogInstructChatPdfBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val imvClose: ImageView,
    @JvmField val btnChooseFile: LinearLayout,
    @JvmField val btnLater: LinearLayout,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val videoView: EyebrowsVideoView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * A getter with no backing field, so it always returns whatever videoView holds: the same
     * EyebrowsVideoView under a second name.
     */
    val mediaHolder get() = videoView

    companion object {
        /**
         * Inflates with no parent and without attaching, so the caller must add the root to its
         * dialog; the as-cast throws ClassCastException if BindingInflater returns another binding
         * type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogInstructChatPdfBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_instruct_chat_pdf, null, false, null) as DialogInstructChatPdfBinding
    }
}

/**
 * Arguments are positional, and btnChooseFile and btnLater are both LinearLayout, so swapping them
 * still compiles but wires each button to the other's view.
 */
class DialogInstructChatPdfBindingImpl(
    bindingComponent: Any?,
    root: View,
    imvClose: ImageView,
    btnChooseFile: LinearLayout,
    btnLater: LinearLayout,
    mainLayout: ConstraintLayout,
    videoView: EyebrowsVideoView
) : DialogInstructChatPdfBinding(
    bindingComponent,
    root,
    imvClose,
    btnChooseFile,
    btnLater,
    mainLayout,
    videoView
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Gives each id a distinct number, counting up from 1 in put order; it also lists
            // guideChatPdf and the title and description texts, which have no field.
            put(R.id.videoView, 1)
            put(R.id.guideChatPdf, 2)
            put(R.id.tvChatPdfTitle, 3)
            put(R.id.tvChatPdfDescription, 4)
            put(R.id.btnChooseFile, 5)
            put(R.id.tvChooseFile, 6)
            put(R.id.btnLater, 7)
            put(R.id.imvClose, 8)
        }
    }
}
