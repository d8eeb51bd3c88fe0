/*
 * Holds the floating bar's views, bound by hand, as a ViewBinding. getRoot returns the root
 * FrameLayout, and the bar reaches its tools and bubble through the tools and icon extensions
 * defined on this class.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class FloatingMainBarBinding(
    private val rootView: FrameLayout,
    @JvmField val btExpandMenu: AppCompatImageView,
    @JvmField val btMenu: ImageView,
    @JvmField val layoutTools: LinearLayout,
    @JvmField val parentLayout: ConstraintLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    /** The floating bar binds its four views by hand and passes their count, which is not kept. */
    constructor(rootView: FrameLayout, btExpandMenu: AppCompatImageView, btMenu: ImageView, layoutTools: LinearLayout, parentLayout: ConstraintLayout, @Suppress("UNUSED_PARAMETER") viewCount: Int) :
        this(rootView, btExpandMenu, btMenu, layoutTools, parentLayout)

}

/**
 * LayoutMainBarBinding names this same class.
 */
typealias LayoutMainBarBinding = FloatingMainBarBinding
