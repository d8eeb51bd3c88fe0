package unnamed

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * A merged helper whose [kind] picks its role: with an adapter as [target] it forwards list
 * updates to that adapter (androidx `AdapterListUpdateCallback`); with no target it collects
 * header lines and builds them (okhttp `Headers.Builder`).
 */
class EmojiInitRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : ListUpdateCallback {
    private val namesAndValues = ArrayList<String>()

    constructor(kind: Int) : this(null, kind)

    /** The context an emoji-init runnable loads the font for (its target). */
    val context: Any? get() = target

    private val adapter: RecyclerView.Adapter<*>
        get() = target as RecyclerView.Adapter<*>

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count, payload)
    }

    /** Adds a "name: value" line; a line without a name (or starting with ':') gets an empty one. */
    fun addLine(line: String): EmojiInitRunnable {
        val index = line.indexOf(':', 1)
        when {
            index != -1 -> {
                namesAndValues.add(line.substring(0, index))
                namesAndValues.add(line.substring(index + 1).trim())
            }
            line[0] == ':' -> {
                namesAndValues.add("")
                namesAndValues.add(line.substring(1).trim())
            }
            else -> {
                namesAndValues.add("")
                namesAndValues.add(line.trim())
            }
        }
        return this
    }

    fun build(): HeaderList {
        val builder = okhttp3.Headers.Builder()
        for (i in namesAndValues.indices step 2) {
            builder.addUnsafeNonAscii(namesAndValues[i], namesAndValues[i + 1])
        }
        return builder.build()
    }
}
