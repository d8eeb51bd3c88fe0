/*
 * Turns pinch gestures from a ScaleGestureDetector into zoom changes on the target view, branching
 * on mode in each callback. For a ZoomLayout, each step multiplies the current scale and clamps
 * the result. For a TouchImageView, the view's touch state is set to ZOOM at the start and to NONE
 * at the end, and a settle animation is posted when the final zoom lies above q or below n.
 */
package unnamed

import android.view.ScaleGestureDetector
import android.view.View
import com.talsania.aiassistant.ui.customview.zoom.ZoomLayout
import com.ortiz.touchview.TouchImageView

// Mode 0 drives a TouchImageView, any other mode drives a ZoomLayout.
class ZoomScaleListener(val target: View, val mode: Int) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private fun resetGesture(detector: ScaleGestureDetector) {
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (mode) {
            0 -> {
                val view = target as TouchImageView
                view.o(detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, view.g)
                return true
            }
            else -> {
                val zoomLayout = target as ZoomLayout

                var scaleFactor: Float
                // A disabled layout returns false, telling the detector the event was not
                // consumed.
                if (!zoomLayout.isEnabled) return false
                else {
                    // The new scale is the current scale times this step's factor, clamped. At 2.0
                    // with factor 1.5 the result is 3.0, which becomes 2.5 if maxScale is 2.5.
                    scaleFactor = zoomLayout.currentScale * detector.scaleFactor
                    if (scaleFactor > zoomLayout.maxScale) scaleFactor = zoomLayout.maxScale
                    else if (scaleFactor < zoomLayout.minScale) scaleFactor = zoomLayout.minScale
                    zoomLayout.zoomTo(scaleFactor, detector.focusX.toInt(), detector.focusY.toInt())
                }
                return true
            }
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Both modes accept the gesture by returning true, and false would make the detector
        // ignore the rest of it.
        when (mode) {
            0 -> {
                var view = target as TouchImageView
                TouchImageView.e(view, TouchActionState.ZOOM)
                return true
            }
            else -> {
                val zoomLayout = target as ZoomLayout
                return true
            }
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (mode == 0) {
            super.onScaleEnd(detector)
            var view = target as TouchImageView
            TouchImageView.e(view, TouchActionState.NONE)
            val currentZoom = view.currentZoom
            // The target is q when the current zoom exceeds q, otherwise n when the current zoom
            // is below n. When neither holds, animate is cleared and no animation is posted. For
            // example, a current zoom of 5 with q at 3 animates to 3.
            var targetZoom = view.q
            var animate = 1

            // Animate back into the allowed zoom range when the gesture ended outside it
            if (!(view.currentZoom > targetZoom)) {
                targetZoom = view.n
                if (!(view.currentZoom < targetZoom)) {
                    animate = 0
                    targetZoom = currentZoom
                }
            }

            if (animate != 0) {
                view = target
                // The animation is posted to run on the next animation frame, centered at half of
                // B and half of C.
                view.postOnAnimation(ZoomAnimation(view, targetZoom, view.B / 2, view.C / 2, view.g))
            }
        }
    }

}
