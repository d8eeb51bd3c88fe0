/*
 * Fills each rectangle in boundingBoxes in red, in the view's own pixel coordinates, on top of
 * whatever image the base view renders.
 */
package com.talsania.aiassistant.ui.services.floatings.result

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import unnamed.ObservableDelegate

class TextBoundingBoxView : AppCompatImageView {

    private val paint by lazy {
        Paint().apply {
            color = Color.RED
        }
    }

    private val boundingBoxesDelegate = ObservableDelegate(emptyList<Rect>(), this)
    /**
     * The setter gets another JVM name because the property's generated setter would otherwise
     * clash with setBoundingBoxes, which has the same signature.
     */
    @set:JvmName("assignBoundingBoxes")
    var boundingBoxes : List<Rect> by boundingBoxesDelegate

    fun setBoundingBoxes(boxes: List<Rect>) {
        boundingBoxes = boxes
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawing after super.onDraw keeps the boxes above the image, and an empty list draws
        // nothing.
        boundingBoxes.forEach { box ->
            canvas.drawRect(box, paint)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
