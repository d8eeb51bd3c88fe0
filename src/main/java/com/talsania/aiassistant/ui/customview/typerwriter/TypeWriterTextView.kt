package com.talsania.aiassistant.ui.customview.typerwriter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that types its text out. */
class TypeWriterTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    // chat: typing behaviour
    var typingListener: unnamed.WriteStatusCallback? = null
    var charDelay = 30L
    private var fullText: CharSequence = ""
    private var typed = 0

    private val typeNext = object : Runnable {
        override fun run() {
            typed++
            text = fullText.subSequence(0, typed)
            if (typed < fullText.length) postDelayed(this, charDelay)
            else typingListener?.onTypingComplete(this@TypeWriterTextView)
        }
    }

    /** Types [value] out one character at a time, telling typingListener when it starts and ends. */
    fun animateText(value: CharSequence) {
        removeCallbacks(typeNext)
        fullText = value
        typed = 0
        text = ""
        typingListener?.onTypingStart(this)
        if (value.isEmpty()) typingListener?.onTypingComplete(this) else postDelayed(typeNext, charDelay)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(typeNext)
        super.onDetachedFromWindow()
    }
}
