/*
 * A typed view binding for activity_authentication that exposes just the ads frame. The Impl reads
 * it from slot 1 of the bindings array, as sViewsWithIds maps layoutAds to 1.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.anywhere.ai.R

abstract class ActivityAuthenticationBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutAds: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAuthenticationBinding =
            BindingInflater.inflate(inflater, R.layout.activity_authentication, null, false, null) as ActivityAuthenticationBinding
    }
}

class ActivityAuthenticationBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ActivityAuthenticationBinding(null, root,
        bindings[1] as FrameLayout) {
    /**
     * The bindings array has 2 slots: slot 1 is the ads frame and slot 0 is not read here.
     */
    constructor(root: View) : this(root, K(root, 2, null, sViewsWithIds))

    init {
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutAds, 1)
        }
    }
}
