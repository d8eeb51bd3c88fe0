/*
 * Centres a one-line prompt over the image whenever isDrawing is false, picking the text by
 * whether hasBox is set. Both flags are read on each onDraw call, so the prompt follows their
 * latest values on the next redraw. Nothing is drawn in the layout editor.
 */
package com.talsania.aiassistant.ui.services.floatings.screenCircling

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.anywhere.ai.R

import unnamed.BooleanDelegate
import unnamed.ClassSimpleNameLogger

class HelperTextView : AppCompatImageView {

    private val logger by lazy { ClassSimpleNameLogger(HelperTextView::class) }

    val paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimensionPixelSize(R.dimen.circlingView_helperTextSize).toFloat()
        color = ContextCompat.getColor(context, R.color.circlingView_helperText)

    }

    var hasBox: Boolean by BooleanDelegate(this, 0)
    var isDrawing: Boolean by BooleanDelegate(this, 1)

    private var timer: CountDownTimer? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        timer?.cancel()
        timer = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(isInEditMode) {
            return
        }

        if(! isDrawing) { // Don't draw as soon as we hit the "start drawing"
            val text: String
            // When a box exists, the recreate prompt is drawn with whatever alpha the paint last
            // had, because only the other branch resets it.
            if(hasBox) {
                text = context.getString(R.string.msg_recreate_selection_area)
            } else {
                // Start at full opacity
                paint.alpha = 0xFF
                text = context.getString(R.string.msg_create_selection_area)
            }

            // Because textAlign is CENTER, x is the midpoint of the text rather than its left
            // edge.
            val x = canvas.width / 2
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically. For example, with ascent -30 and descent 8 on a 400-pixel canvas, y =
            // 200 - (-11) = 211.
            val y = (canvas.height / 2 - ((paint.descent() + paint.ascent()) / 2)).toInt()

            canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
