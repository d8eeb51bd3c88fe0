package com.talsania.aiassistant.ui.customview.recordView

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Shows the speech level while the voice input listens. */
class AnimatedRecordingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // chat: level bars. rmsValue is the recogniser's level in dB (about -2 to 10); smoothLevel
    // follows it, peakLevel holds the highest recent level; state 1 records, 0 rests.
    var rmsValue = 0f
    var smoothLevel = 0f
    var peakLevel = 0f
    var barCount = 5
    var state = 0
    var isAnimating = false
    private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3D7BF7.toInt() }

    fun startAnimation() {
        isAnimating = true
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        val level = ((rmsValue + 2f) / 12f).coerceIn(0f, 1f)
        smoothLevel += (level - smoothLevel) * 0.3f
        peakLevel = maxOf(smoothLevel, peakLevel * 0.95f)
        if (barCount > 0 && width > 0) {
            val slot = width.toFloat() / barCount
            val time = android.os.SystemClock.uptimeMillis() / 120.0
            for (i in 0 until barCount) {
                val wave = if (state == 1) (0.5 + 0.5 * Math.sin(time + i)).toFloat() else 0f
                val barHeight = height * (0.1f + 0.9f * smoothLevel * (0.5f + 0.5f * wave))
                val left = i * slot + slot * 0.2f
                canvas.drawRoundRect(left, (height - barHeight) / 2, left + slot * 0.6f, (height + barHeight) / 2, slot * 0.3f, slot * 0.3f, paint)
            }
        }
        if (isAnimating && state == 1) postInvalidateOnAnimation()
    }
}
