/*
 * Handles touches on a TouchImageView. Without a drawable it sets the state to NONE and reports
 * the event as unhandled. Otherwise it passes the event to J (only when f is set) and to K. In the
 * NONE, DRAG and FLING states it then performs single-finger dragging by translating matrix c.
 * Finally it applies c as the image matrix and forwards the event to M if present.
 */
package unnamed

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import com.ortiz.touchview.TouchImageView

/**
 * Response to onTouch events.
 */
class ZoomTouchListener(val imageView: TouchImageView) : View.OnTouchListener {
    // Remember last point position for dragging
    val last = PointF()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (imageView.drawable == null) {
            TouchImageView.e(imageView, TouchState.NONE)
            return false
        }

        if (imageView.f) {
            imageView.J.onTouchEvent(event)
        }

        imageView.K.onTouchEvent(event)
        val curr = PointF(event.x, event.y)
        // Drag handling is skipped in other states, but the matrix is still applied below.
        if (imageView.l === TouchState.NONE || imageView.l === TouchState.DRAG || imageView.l === TouchState.FLING) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Indexed assignment calls PointF.set(x, y), storing the touch point as the
                    // drag origin.
                    last[curr.x] = curr.y
                    // A pending v has its view reset to NONE and its OverScroller stopped at once.
                    imageView.v?.let {
                        TouchImageView.e(it.view as TouchImageView, TouchState.NONE)
                        (it.scroller as CompatScroller).overScroller.forceFinished(true)
                    }

                    TouchImageView.e(imageView, TouchState.DRAG)
                }

                MotionEvent.ACTION_MOVE ->
                    if (imageView.l === TouchState.DRAG) {
                        val deltaX = curr.x - last.x
                        val deltaY = curr.y - last.y
                        // An axis whose d or c result is at most B or C gets zero translation. For
                        // example, a move from (100,100) to (130,90) then shifts only by -10
                        // vertically.
                        val fixTransX = TouchImageView.d(imageView) <= imageView.B
                        val fixTransY = TouchImageView.c(imageView) <= imageView.C
                        imageView.c.postTranslate(if (fixTransX) 0f else deltaX, if (fixTransY) 0f else deltaY)
                        imageView.h()
                        // The origin is updated after each move, so every delta covers only the
                        // latest step.
                        last[curr.x] = curr.y
                    }

                // Lifting any finger ends the drag.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> TouchImageView.e(imageView, TouchState.NONE)
            }
        }

        // Reassigned on every event, even when no translation happened.
        imageView.imageMatrix = imageView.c

        // User-defined OnTouchListener
        imageView.M?.onTouch(v, event)

        // indicate event was handled
        return true
    }
}
