/*
 * A plain ViewBinding for the update-app dialog: inflate creates dialog_update_app, and bind looks
 * up the close icon, the message text and the cancel and confirm buttons by id. The short inflate
 * form passes no parent and no attach, and bind throws if the root is not a FrameLayout or an id
 * is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.anywhere.ai.R

class DialogUpdateAppBinding(
    private val rootView: FrameLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val tvMessage: TextView,
    @JvmField val btnCancel: TextView,
    @JvmField val btnConfirm: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogUpdateAppBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUpdateAppBinding {
            // Inflates against parent without attaching, so layout params come from parent; the
            // root is added by hand only when attachToParent is true and parent is non-null.
            val root = inflater.inflate(R.layout.dialog_update_app, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * btnCancel and btnConfirm are both TextView, so swapping their two lookups compiles but
         * swaps the buttons' roles.
         */
        @JvmStatic
        fun bind(view: View): DialogUpdateAppBinding = DialogUpdateAppBinding(
                view as FrameLayout,
                view.requireViewById<ImageView>(R.id.btnClose),
                view.requireViewById<TextView>(R.id.tvMessage),
                view.requireViewById<TextView>(R.id.btnCancel),
                view.requireViewById<TextView>(R.id.btnConfirm)
            )

    }
}
