/*
 * Binds the quick-action instruction dialog: the abstract binding exposes the accept card, the
 * dismiss row, a close icon, a countdown text, the main layout and a video view, with mediaHolder
 * as a second name for the video view. inflate builds dialog_instruct_quick_action through
 * BindingInflater with no parent and casts the result, and the Impl forwards its eight arguments
 * unchanged.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView
import com.talsania.aiassistant.ui.customview.eyeBrowsVideoView.EyebrowsVideoView

abstract class DialogInstructQuickActionBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnAccept: MaterialCardView,
    @JvmField val btnDismiss: LinearLayout,
    @JvmField val imvClose: ImageView,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val tvCountDown: TextView,
    @JvmField val videoView: EyebrowsVideoView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * A getter with no backing field, so it always returns the current videoView.
     */
    val mediaHolder get() = videoView

    companion object {
        /**
         * The root is not attached anywhere, so the caller adds it; the cast throws
         * ClassCastException if a different binding type comes back.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogInstructQuickActionBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_instruct_quick_action, null, false, null) as DialogInstructQuickActionBinding
    }
}

class DialogInstructQuickActionBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnAccept: MaterialCardView,
    btnDismiss: LinearLayout,
    imvClose: ImageView,
    mainLayout: ConstraintLayout,
    tvCountDown: TextView,
    videoView: EyebrowsVideoView
) : DialogInstructQuickActionBinding(
    bindingComponent,
    root,
    btnAccept,
    btnDismiss,
    imvClose,
    mainLayout,
    tvCountDown,
    videoView
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Numbered 1 to 8 in put order, which follows the layout rather than the constructor:
            // btnAccept comes first in the constructor but is 6 here, after btnDismiss.
            // guideQuickAction and the title and description texts have no field.
            put(R.id.videoView, 1)
            put(R.id.guideQuickAction, 2)
            put(R.id.tvQuickActionTitle, 3)
            put(R.id.tvQuickActionDescription, 4)
            put(R.id.btnDismiss, 5)
            put(R.id.btnAccept, 6)
            put(R.id.imvClose, 7)
            put(R.id.tvCountDown, 8)
        }
    }
}
