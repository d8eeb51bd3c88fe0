package com.talsania.aiassistant.ui.customview.zoom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame whose content can be zoomed between minScale and maxScale (ZoomScaleListener drives it). */
class ZoomLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var minScale = 1f
    var maxScale = 4f
    var currentScale = 1f
        private set

    /** Scales the content to [scale] around the point ([focusX], [focusY]) of this layout. */
    fun zoomTo(scale: Float, focusX: Int, focusY: Int) {
        currentScale = scale
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.pivotX = (focusX - child.left).toFloat()
            child.pivotY = (focusY - child.top).toFloat()
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
