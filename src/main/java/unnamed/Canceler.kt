package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Renders the chat's Markdown into a TextView (Canceler.create(context).render(view, text)):
 * headings ("#" lines) and **bold** become bold, "* " / "- " items become bullets.
 */
class Canceler private constructor(private val context: Context) {
    companion object {
        @JvmStatic
        fun create(context: Context) = Canceler(context)
    }

    /** The cache request's abort (okhttp `CacheRequest`): this renderer writes no cache entry, so nothing to drop. */
    fun abort() {}

    fun render(view: TextView, markdown: String) {
        val text = SpannableStringBuilder()
        markdown.lines().forEachIndexed { index, line ->
            if (index > 0) text.append('\n')
            val heading = Regex("^#{1,6}\\s+").find(line)
            var rest = when {
                heading != null -> line.substring(heading.range.last + 1)
                line.startsWith("* ") || line.startsWith("- ") -> "• " + line.substring(2)
                else -> line
            }
            val lineStart = text.length
            while (true) {
                val open = rest.indexOf("**")
                val close = if (open < 0) -1 else rest.indexOf("**", open + 2)
                if (close < 0) break
                text.append(rest, 0, open)
                val boldStart = text.length
                text.append(rest, open + 2, close)
                text.setSpan(StyleSpan(Typeface.BOLD), boldStart, text.length, 0)
                rest = rest.substring(close + 2)
            }
            text.append(rest)
            if (heading != null) text.setSpan(StyleSpan(Typeface.BOLD), lineStart, text.length, 0)
        }
        view.text = text
    }
}
