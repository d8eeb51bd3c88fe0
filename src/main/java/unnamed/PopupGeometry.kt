package unnamed

import android.content.res.Resources
import android.graphics.Rect

/** Where a popup box of a given size goes inside its root, next to an anchor (screen rects). */
object PopupGeometry {
    /** Over the anchor: its top-left in root coordinates, kept inside the root. */
    @JvmStatic
    fun calculatePosition(anchor: Rect, root: Rect, width: Int, height: Int): Pair<Int, Int> =
        Pair(
            (anchor.left - root.left).coerceIn(0, maxOf(0, root.width() - width)),
            (anchor.top - root.top).coerceIn(0, maxOf(0, root.height() - height)),
        )

    /** Above the anchor, kept inside the root. */
    @JvmStatic
    fun calculateFallbackPosition(anchor: Rect, root: Rect, width: Int, height: Int): Pair<Int, Int> =
        Pair(
            (anchor.left - root.left).coerceIn(0, maxOf(0, root.width() - width)),
            (anchor.top - root.top - height).coerceIn(0, maxOf(0, root.height() - height)),
        )

    /** The screen's width and height in px. */
    @JvmStatic
    fun screenSize(): IntArray {
        val metrics = Resources.getSystem().displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
