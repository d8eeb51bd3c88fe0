/*
 * Binds the special-chat instruction dialog: the abstract binding holds the main layout, a
 * typewriter text view and a Lottie animation, and inflate builds it from
 * dialog_instruct_chat_spicial. The Impl receives the first two views from its caller but finds
 * the animation itself inside root.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView

abstract class DialogInstructChatSpecialBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val typeWriterView: TypeWriterTextView,
    @JvmField val animationView: LottieAnimationView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogInstructChatSpecialBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_instruct_chat_spicial, null, false, null) as DialogInstructChatSpecialBinding
    }
}

/**
 * requireViewById throws IllegalArgumentException when root has no animationView, so this Impl
 * cannot be built from a layout that lacks it.
 */
class DialogInstructChatSpicialBindingImpl(
    bindingComponent: Any?,
    root: View,
    mainLayout: ConstraintLayout,
    typeWriterView: TypeWriterTextView
) : DialogInstructChatSpecialBinding(
    bindingComponent,
    root,
    mainLayout,
    typeWriterView,
    root.requireViewById<LottieAnimationView>(R.id.animationView)
) {
    companion object {
        /**
         * Lists typeWriterView alone, numbered 1.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.typeWriterView, 1)
        }
    }
}
