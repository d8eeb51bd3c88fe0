/*
 * Splits text into words for a locale and makes each word a clickable span. LinkMovementMethod
 * lets touches reach those spans. Null text clears the view, the span list and lastSpan.
 */
package com.talsania.aiassistant.ui.services.wigets

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import java.util.Locale
import unnamed.ActionThunk
import unnamed.AppCompatTextViewBase
import unnamed.DispatchingLambda
import unnamed.LazyUtils
import unnamed.WordBreaker
import unnamed.WordClickableSpan
import unnamed.getValue

class WordBreakTextView(context: Context, sets: AttributeSet?) : AppCompatTextViewBase(context, sets, 0) {

    private val logger by LazyUtils.lazyValue(ActionThunk(this, 14))

    private val spans = mutableListOf<WordClickableSpan>()
    var lastSpan: WordClickableSpan? = null

    var onWordClicked: ((String?) -> Unit)? = null

    fun setWordText(text: String?, locale: Locale){
        if(text == null){
            setText(null)
            spans.clear()
            lastSpan = null
            return
        }

        // Old spans are dropped first, so the list holds only spans of the text now shown.
        spans.clear()

        val results = WordBreaker.breakWords(text, locale)
        // initialises the lazy logger
        logger
        results.toString()

        val spanned = SpannableString(text)
        for(result in results){
            val span = WordClickableSpan(this, result.word, DispatchingLambda(this, 11))
            // Each span covers the word's start-to-end offsets from WordBreaker, which index into
            // the same text that the SpannableString wraps.
            spanned.setSpan(span, result.start, result.end, FLAG_NONE)
            spans.add(span)
        }

        movementMethod = LinkMovementMethod.getInstance()
        setText(spanned, TextView.BufferType.SPANNABLE)
    }

    companion object{
        private const val FLAG_NONE = 0
    }

}
