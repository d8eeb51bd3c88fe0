package com.talsania.aiassistant.ui.services.floatings.screenCircling

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.anywhere.ai.R

/**
 * Where the user circles a part of the screen with a finger: the stroke is drawn while it goes, and
 * when the finger lifts its bounds (in this view's pixels) are the selected box.
 */
class CirclingView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private val path = Path()
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = ContextCompat.getColor(context, R.color.circlingView_box)
    }
    private val boxPaint = Paint(strokePaint).apply { strokeWidth = 3f }

    var selectedBox: Rect? = null
        private set

    /** The stroke began. */
    var onDrawingStarted: (() -> Unit)? = null
    /** The finger lifted: the stroke's bounds. */
    var onBoxDrawn: ((Rect) -> Unit)? = null

    fun setSelectedBox(box: Rect) {
        selectedBox = Rect(box)
        path.reset()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(event.x, event.y)
                selectedBox = null
                onDrawingStarted?.invoke()
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                val bounds = RectF()
                path.computeBounds(bounds, true)
                val box = Rect()
                bounds.roundOut(box)
                if (box.width() > 0 && box.height() > 0) onBoxDrawn?.invoke(box)
            }
            else -> return super.onTouchEvent(event)
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, strokePaint)
        selectedBox?.let { canvas.drawRect(it, boxPaint) }
    }
}
