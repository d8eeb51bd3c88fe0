/*
 * Handles horizontal dragging for slidingPane, turning the position of slidingPane.h into a
 * fraction in slidingPane.i and keeping the child between a resting start and that start plus k
 * pixels. onViewPositionChanged writes the fraction, onViewReleased reads it to choose an end, and
 * onViewDragStateChanged compares it with 1f once r.a is 0. When c() is true, every position is
 * mirrored and measured from the right edge. canDrag gates capture and both edge handlers.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.accessibility.AccessibilityEvent

class SlidingPanelDragCallback(
        val slidingPane: z84
    ) : lx4() {

        /**
         * Capture needs canDrag and then returns b from the child's v84 layout params; a child
         * with any other layout params makes the cast throw.
         */
        @SuppressLint("UnknownNullness")
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            if (!canDrag()) {
                return false
            }
            val lp = child.layoutParams as v84
            return lp.b
        }

        override fun onViewDragStateChanged(state: Int) {
            // Acts only when r.a is 0: a fraction of exactly 1f calls g(h), calls c(false) on
            // every entry of p and clears s; any other value, even 0.99, calls c(true) and sets s.
            if (slidingPane.r.a == 0) {
                if (slidingPane.i == 1f) {
                    slidingPane.g(slidingPane.h)
                    for (listener in slidingPane.p) {
                        (listener as h1).c(false)
                    }
                    slidingPane.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                    slidingPane.s = false
                } else {
                    for (listener in slidingPane.p) {
                        (listener as h1).c(true)
                    }
                    slidingPane.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                    slidingPane.s = true
                }
            }
        }

        @SuppressLint("UnknownNullness")
        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // Make all invisible child views visible
            val childCount = slidingPane.childCount
            for (i in 0 until childCount) {
                val child = slidingPane.getChildAt(i)
                if (child.visibility == View.INVISIBLE) {
                    child.visibility = View.VISIBLE
                }
            }
        }

        @SuppressLint("UnknownNullness")
        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Without h there is nothing to measure, so the fraction falls to 0 and the pane is
            // still invalidated below.
            if (slidingPane.h == null) {
                slidingPane.i = 0f
            } else {
                val isLayoutRtl = slidingPane.c()
                val lp = slidingPane.h!!.layoutParams as v84
                val childWidth = slidingPane.h!!.width
                val newStart = when {
                    // Mirrors left into a distance from the right edge, e.g. width 1080, left 664
                    // and child width 400 give 16.
                    isLayoutRtl -> slidingPane.width - left - childWidth
                    else -> left
                }
                val newEnd: Int
                val margin: Int
                when {
                    isLayoutRtl -> {
                        newEnd = slidingPane.paddingRight
                        margin = lp.rightMargin
                    }
                    else -> {
                        newEnd = slidingPane.paddingLeft
                        margin = lp.leftMargin
                    }
                }
                val newStartBound = newEnd + margin
                // Example without mirroring: paddingLeft 16, leftMargin 0, left 116 and k 200 give
                // (116 - 16) / 200 = 0.5.
                val offset = (newStart - newStartBound).toFloat() / slidingPane.k
                slidingPane.i = offset
                if (slidingPane.m != 0) {
                    slidingPane.e(offset)
                }
            }
            slidingPane.invalidate()
        }

        @SuppressLint("UnknownNullness")
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val lp = releasedChild.layoutParams as v84
            var childStart: Int

            // Chooses one of two ends, the resting start or that start plus k. Positive velocity
            // without mirroring, or negative velocity with it, picks the far end; at zero velocity
            // a fraction above 0.5 does, so with paddingLeft 16, margin 0 and k 200, a fraction of
            // 0.6 gives 216 and 0.5 gives 16.
            when {
                slidingPane.c() -> {
                    var startToRight = slidingPane.paddingRight + lp.rightMargin
                    if (xvel < 0 ||
                        xvel == 0f && slidingPane.i > 0.5f
                    ) {
                        startToRight += slidingPane.k
                    }
                    val childWidth = slidingPane.h!!.width
                    childStart = slidingPane.width - startToRight - childWidth
                }
                else -> {
                    childStart = slidingPane.paddingLeft + lp.leftMargin
                    if (xvel > 0 ||
                        xvel == 0f && slidingPane.i > 0.5f
                    ) {
                        childStart += slidingPane.k
                    }
                }
            }

            slidingPane.r.t(childStart, releasedChild.top)
            slidingPane.invalidate()
        }

        @SuppressLint("UnknownNullness")
        override fun getViewHorizontalDragRange(child: View): Int {
            return slidingPane.k
        }

        @SuppressLint("UnknownNullness")
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps left within k of the resting start: without mirroring, bounds 16 and 216 turn
            // 300 into 216 and -5 into 16; with mirroring the range runs from startBound down to
            // startBound - k.
            val lp = slidingPane.h!!.layoutParams as v84
            return when {
                slidingPane.c() -> {
                    val startBound = slidingPane.width - (slidingPane.paddingRight + lp.rightMargin + slidingPane.h!!.width)
                    val endBound = startBound - slidingPane.k
                    left.coerceAtMost(startBound).coerceAtLeast(endBound)
                }
                else -> {
                    val startBound = slidingPane.paddingLeft + lp.leftMargin
                    val endBound = startBound + slidingPane.k
                    left.coerceAtLeast(startBound).coerceAtMost(endBound)
                }
            }
        }

        @SuppressLint("UnknownNullness")
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Make sure we never move views vertically.
            return child.top
        }

        override fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
            if (!canDrag()) {
                return
            }

            // Both edge handlers pass h to r.c, whatever edge was touched, after the same canDrag
            // check.
            slidingPane.r.c(pointerId, slidingPane.h)
        }

        override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
            if (!canDrag()) {
                return
            }

            slidingPane.r.c(pointerId, slidingPane.h)
        }

        /**
         * In order: false when l is true, when lockMode is 3, or when d() is true with lockMode 1;
         * after that, lockMode 2 still gives false unless d() is true. So lockMode 0 gives true,
         * and lockMode 2 with d() false gives false.
         */
        fun canDrag(): Boolean {
            if (slidingPane.l) {
                return false
            }
            if (slidingPane.lockMode == 3) {
                return false
            }
            if (slidingPane.d() && slidingPane.lockMode == 1) {
                return false
            }
            return slidingPane.d() || slidingPane.lockMode != 2
        }
    }
