/*
 * Binds the shimmer onboarding placeholder layout. The abstract binding takes its six placeholder
 * views in the constructor and keeps them as fields. Its inflate asks BindingInflater for the
 * shimmer_onboarding layout with no parent and without attaching it. The Impl subclass passes the
 * views on unchanged and keeps a static table of view ids.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import com.anywhere.ai.R

abstract class ShimmerOnboardingBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val viewMedia: View,
    @JvmField val viewAction: View,
    @JvmField val viewBody: View,
    @JvmField val viewTitle: View,
    @JvmField val viewIcon: View,
    @JvmField val viewBackground: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The cast throws ClassCastException if the inflater returns a binding of another type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ShimmerOnboardingBinding =
            BindingInflater.inflate(inflater, R.layout.shimmer_onboarding, null, false, null) as ShimmerOnboardingBinding
    }
}

class ShimmerOnboardingBindingImpl(
    bindingComponent: Any?,
    root: View,
    viewMedia: View,
    viewAction: View,
    viewBody: View,
    viewTitle: View,
    viewIcon: View,
    viewBackground: View
) : ShimmerOnboardingBinding(
    bindingComponent,
    root,
    viewMedia,
    viewAction,
    viewBody,
    viewTitle,
    viewIcon,
    viewBackground
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Maps each view id to an index from 1 to 7; layoutShimmerContent, index 2, has no
            // field in the binding.
            put(R.id.viewBackground, 1)
            put(R.id.layoutShimmerContent, 2)
            put(R.id.viewIcon, 3)
            put(R.id.viewTitle, 4)
            put(R.id.viewBody, 5)
            put(R.id.viewMedia, 6)
            put(R.id.viewAction, 7)
        }
    }
}
