/*
 * Binds the overlay-permission dialog's views: a frame, an EyebrowsVideoView and an accept button.
 * Each is cast by position from the array that the Impl's constructor gets from K.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.anywhere.ai.R
import com.google.android.material.button.MaterialButton
import com.talsania.aiassistant.ui.customview.eyeBrowsVideoView.EyebrowsVideoView

abstract class DialogAskPermissionOverlayBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val mainLayout: FrameLayout,
    @JvmField val videoView: EyebrowsVideoView,
    @JvmField val btnAccept: MaterialButton,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The inflated result is cast to this type; a null result or a different type throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAskPermissionOverlayBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_ask_permission_overlay, null, false, null) as DialogAskPermissionOverlayBinding
    }
}

/**
 * mainLayout takes slot 0, which has no sViewsWithIds entry; videoView and btnAccept take slots 1
 * and 2.
 */
class DialogAskPermissionOverlayBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    DialogAskPermissionOverlayBinding(null, root,
        bindings[0] as FrameLayout,
        bindings[1] as EyebrowsVideoView,
        bindings[2] as MaterialButton) {
    /**
     * 3 is the slot count, 0 through 2.
     */
    constructor(root: View) : this(root, K(root, 3, null, sViewsWithIds))

    init {
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.videoView, 1)
            put(R.id.btnAccept, 2)
        }
    }
}
