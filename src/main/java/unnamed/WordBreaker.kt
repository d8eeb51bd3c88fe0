package unnamed

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.text.BreakIterator
import java.util.Locale
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

typealias AppCompatTextViewBase = AppCompatTextView
typealias WordSpan = WordClickableSpan

/** Splits a text into its words (by the locale's word rules), with their positions. */
object WordBreaker {
    data class Word(val word: String, val start: Int, val end: Int)

    fun breakWords(text: String, locale: Locale): List<Word> {
        val iterator = BreakIterator.getWordInstance(locale)
        iterator.setText(text)
        val words = ArrayList<Word>()
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            val word = text.substring(start, end)
            if (word.any { it.isLetterOrDigit() }) words.add(Word(word, start, end))
            start = end
            end = iterator.next()
        }
        return words
    }
}

/** A tappable word: a tap hands the span to [onClick]; the selected word is highlighted. */
class WordClickableSpan(
    private val view: View,
    val word: String,
    private val onClick: (Any?) -> Any?,
) : ClickableSpan() {
    var selected = false
        set(value) {
            field = value
            view.invalidate()
        }

    override fun onClick(widget: View) {
        onClick.invoke(this)
        view.invalidate()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.bgColor = if (selected) HIGHLIGHT else Color.TRANSPARENT
    }

    companion object {
        private val HIGHLIGHT = Color.argb(0x66, 0x21, 0x96, 0xF3)
    }
}

/** A view's property that redraws the view when it changes. */
class ObservableDelegate(private var value: Any?, private val view: View) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        value = newValue
        view.invalidate()
    }
}

/** A view's yes/no state (0, 1: which one) that redraws the view when it changes. */
class BooleanDelegate(private val view: View, private val kind: Int) : ReadWriteProperty<Any?, Boolean> {
    private var value = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        if (this.value != value) {
            this.value = value
            view.invalidate()
        }
    }
}
