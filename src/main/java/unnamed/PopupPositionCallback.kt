/*
 * Moves an already-measured popup by setting its FrameLayout margins, then defers showing it.
 * Placement uses the rectangles that Utils.getRect returns for the anchor and the root, together
 * with popupLayout.width and height. The popup must therefore have been laid out before invoke, or
 * those sizes read 0. The show runnable is posted only after updateViewLayout, so it runs on a
 * later turn of the UI thread's queue rather than inside this callback.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Places [popupLayout] inside [rootView] relative to [anchorView] and then posts
 * the show runnable; [mode] selects the placement and is passed on to that runnable.
 */
class PopupPositionCallback(
    private val anchorView: View,
    private val rootView: FrameLayout,
    private val popupLayout: LinearLayout,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(capturedView: View) {
        when (mode) {
            // Modes 0 and 1 place the popup the same way and differ only in the mode handed to
            // PopupShowRunnable.
            0 -> {
                val (x, y) = PopupGeometry.calculatePosition(
                    Utils.getRect(anchorView),
                    Utils.getRect(rootView),
                    popupLayout.width,
                    popupLayout.height
                )

                (popupLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    // The margins are the popup's offset inside the root FrameLayout, and
                    // updateViewLayout applies the changed params.
                    leftMargin = x
                    topMargin = y
                    rootView.updateViewLayout(popupLayout, this)
                }
                rootView.post(
                    PopupShowRunnable(popupLayout, mode)
                )
            }

            1 -> {
                val (x, y) = PopupGeometry.calculatePosition(
                    Utils.getRect(anchorView),
                    Utils.getRect(rootView),
                    popupLayout.width,
                    popupLayout.height
                )

                (popupLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = x
                    topMargin = y
                    rootView.updateViewLayout(popupLayout, this)
                }
                rootView.post(
                    PopupShowRunnable(popupLayout, mode)
                )
            }

            else -> {
                val anchorRect =
                    Utils.getRect(anchorView)
                val parentRect =
                    Utils.getRect(rootView)
                val popupWidth = popupLayout.width
                // The height is read, but the fallback placement is given 0
                popupLayout.height

                val (x, y) = PopupGeometry.calculateFallbackPosition(
                    anchorRect,
                    parentRect,
                    popupWidth,
                    0
                )

                (popupLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = x
                    topMargin = y
                    rootView.updateViewLayout(popupLayout, this)
                }
                rootView.post(
                    PopupShowRunnable(popupLayout, mode)
                )
            }
        }
    }
}
