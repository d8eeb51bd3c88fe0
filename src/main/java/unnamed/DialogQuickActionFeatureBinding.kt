/*
 * A plain ViewBinding for the quick-action feature dialog: inflate creates
 * dialog_quick_action_feature, and bind looks up the close icon, the countdown text and the accept
 * button by id. Both inflate forms end in bind, so each path fails the same way when the layout
 * doesn't match.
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
import com.google.android.material.button.MaterialButton

class DialogQuickActionFeatureBinding(
    private val rootView: FrameLayout,
    @JvmField val imvClose: ImageView,
    @JvmField val tvCountDown: TextView,
    @JvmField val btnAccept: MaterialButton,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogQuickActionFeatureBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogQuickActionFeatureBinding {
            // Passing parent while never letting the inflater attach makes it build the root's
            // layout params from parent; attaching is then done by hand, and with a null parent a
            // true attachToParent does nothing.
            val root = inflater.inflate(R.layout.dialog_quick_action_feature, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if view is not a FrameLayout and IllegalArgumentException if
         * an id is missing; nothing is cached, so every call looks the views up again.
         */
        @JvmStatic
        fun bind(view: View): DialogQuickActionFeatureBinding = DialogQuickActionFeatureBinding(
                view as FrameLayout,
                view.requireViewById<ImageView>(R.id.imvClose),
                view.requireViewById<TextView>(R.id.tvCountDown),
                view.requireViewById<MaterialButton>(R.id.btnAccept)
            )

    }
}
