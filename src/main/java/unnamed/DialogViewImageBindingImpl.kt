/*
 * Binds the image-viewer dialog: a close icon and the image view, built from dialog_view_image by
 * inflate through BindingInflater. The Impl forwards both views unchanged.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.anywhere.ai.R

abstract class DialogViewImageBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnClose: ImageView,
    @JvmField val imvImage: ImageView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogViewImageBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_view_image, null, false, null) as DialogViewImageBinding
    }
}

/**
 * btnClose and imvImage are both ImageView and positional, so swapping them compiles but binds
 * each to the other's view.
 */
class DialogViewImageBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnClose: ImageView,
    imvImage: ImageView
) : DialogViewImageBinding(bindingComponent, root, btnClose, imvImage) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // zoomLayout and layoutImage are listed by id only and have no field.
            put(R.id.zoomLayout, 1)
            put(R.id.layoutImage, 2)
            put(R.id.imvImage, 3)
            put(R.id.btnClose, 4)
        }
    }
}
