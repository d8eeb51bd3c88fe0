/*
 * Strokes a rectangular outline around the view in proportion to progress, treated as a percentage
 * from 0 to 100. Three stages draw one after another in the same pass: the top edge, then the two
 * sides, then the bottom. Each stage is drawn at full length once its range has passed. A new
 * progress value only appears when the view next redraws.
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

import unnamed.ClassSimpleNameLogger

class ProgressBorderView : AppCompatImageView {

    private val logger by lazy { ClassSimpleNameLogger(ProgressBorderView::class) }

    val paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.circlingView_box)
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.circlingView_progressBorderWidth).toFloat()
        style = Paint.Style.STROKE
    }

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    /**
     * Volatile makes a write from another thread visible to the next onDraw.
     */
    @Volatile var progress = DEFAULT_PROGRESS

    var timer: CountDownTimer? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        if(isInEditMode) {
            return
        }

        // Progress is read once, so all three stages use the same value within a frame.
        val progressCenterTop = progress

        val height = canvas.height.toFloat()
        val width = canvas.width.toFloat()

        val splitWidth = width / 2


        // Progress 0 - 25: top edge, growing outward from the middle
        if(progressCenterTop < 25) {
            // For progress 10 on a 200-pixel width, splitWidth is 100, and each half-line reaches
            // 100 / 25 × 10 = 40 pixels from the middle.
            val leftRightDif = splitWidth / 25.0f * progressCenterTop
            canvas.drawLine(width/2, 0.0f, width/2 + leftRightDif, 0.0f, paint)
            canvas.drawLine(width/2, 0.0f, width/2 - leftRightDif, 0.0f, paint)

        } else {
            // From 25 upward the top edge spans the whole width.
            val leftRightDif = splitWidth
            canvas.drawLine(width/2, 0.0f, width/2 + leftRightDif, 0.0f, paint)
            canvas.drawLine(width/2, 0.0f, width/2 - leftRightDif, 0.0f, paint)
        }

        // Progress 25 - 75: side edges, growing downward
        if(progressCenterTop > 25) {
            var edgeHeight = 0.0f
            if(progressCenterTop < 75) {
                // For progress 50 on a 400-pixel height, each side reaches 400 / 50 × 25 = 200
                // pixels down.
                edgeHeight = height / 50 * (progressCenterTop - 25)
            } else {
                // Draw to the bottom
                edgeHeight = height
            }

            canvas.drawLine(0.0f, 0.0f, 0.0f, edgeHeight, paint)
            canvas.drawLine(width, 0.0f, width, edgeHeight, paint)
        }

        // Progress 75 - 100: bottom edge, growing from the corners toward the middle
        if(progressCenterTop > 75) {
            var bottomLeftRight = 0.0f

            if(progressCenterTop == 100) {
                // Draw to the center
                bottomLeftRight = splitWidth
            } else {
                // For progress 90 with splitWidth 100, each bottom segment is 100 / 25 × 15 = 60
                // pixels long.
                bottomLeftRight = splitWidth / 25.0f * (progressCenterTop - 75)
            }

            val bottomY = height

            // The two segments start at opposite corners, so at 100 they meet at the bottom
            // centre.
            canvas.drawLine(width, bottomY, width - bottomLeftRight , bottomY, paint)
            canvas.drawLine(0.0f, bottomY, 0.0f + bottomLeftRight , bottomY, paint)

        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
