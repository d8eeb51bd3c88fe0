package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper
import java.util.concurrent.CopyOnWriteArrayList

typealias lx4 = ViewDragHelper.Callback

/** Told when the sliding panel opens (true) or closes (false). */
interface h1 {
    fun c(opened: Boolean)
}

/** Layout params of a sliding pane child; [b] marks the child that slides. */
class v84(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    var b = false
}

/**
 * A layout whose slideable child [h] slides over the others (R8's SlidingPaneLayout): [i] is the
 * slide offset (0 open, 1 closed), [k] the slide range, [m] the parallax distance.
 */
open class z84(context: Context) : ViewGroup(context) {
    @JvmField
    val r = DragHelper(this)

    @JvmField
    var i = 1f

    @JvmField
    var h: View? = null

    @JvmField
    val p: MutableList<Any> = CopyOnWriteArrayList()

    @JvmField
    var s = false

    @JvmField
    var k = 0

    @JvmField
    var m = 0

    @JvmField
    var l = false

    @JvmField
    var lockMode = 0

    /** Whether the layout runs right to left. */
    fun c(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Whether the panel is open. */
    fun d(): Boolean = i == 0f

    /** Moves the other children by the parallax share of [offset]. */
    fun e(offset: Float) {
        val shift = ((1 - offset) * m).toInt()
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child !== h) child.translationX = (if (c()) shift else -shift).toFloat()
        }
    }

    /** Shows the children that [panel] no longer covers. */
    fun g(panel: View?) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child !== panel && child.visibility == View.INVISIBLE) child.visibility = View.VISIBLE
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (index in 0 until childCount) {
            getChildAt(index).layout(paddingLeft, paddingTop, right - left - paddingRight, bottom - top - paddingBottom)
        }
    }

    /** The drag helper under R8's member names: [a] the drag state, [t] settle, [c] capture. */
    class DragHelper(pane: z84) {
        private val helper: ViewDragHelper = ViewDragHelper.create(pane, 0.5f, SlidingPanelDragCallback(pane))

        val a: Int
            get() = helper.viewDragState

        fun t(left: Int, top: Int): Boolean = helper.settleCapturedViewAt(left, top)

        fun c(pointerId: Int, view: View?) {
            if (view != null) helper.captureChildView(view, pointerId)
        }
    }
}
