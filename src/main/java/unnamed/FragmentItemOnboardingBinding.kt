/*
 * Gives typed access to the onboarding item layout: inflate builds the view tree and bind finds
 * its views, so a caller gets the root FrameLayout and imvOnboard as fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.anywhere.ai.R

class FragmentItemOnboardingBinding(
    private val rootView: FrameLayout,
    @JvmField val imvOnboard: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentItemOnboardingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentItemOnboardingBinding {
            // Inflates with attachToParent false even when the caller asks to attach, so the
            // parent only supplies layout params and the next line adds the view. A null parent
            // with attachToParent true adds nothing.
            val root = inflater.inflate(R.layout.fragment_item_onboarding, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if the root is not a FrameLayout, and IllegalArgumentException
         * if the root has no imvOnboard view.
         */
        @JvmStatic
        fun bind(view: View): FragmentItemOnboardingBinding = FragmentItemOnboardingBinding(
                view as FrameLayout,
                view.requireViewById<ImageView>(R.id.imvOnboard)
            )

    }
}
