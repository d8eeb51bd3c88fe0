/*
 * Base class whose two untyped fields, slot and host, are filled by the constructor according to
 * the role in use, and each method assumes one role. With no arguments, both hold SparseIntArray
 * caches for grid span layout, where subclasses supply span sizes. With a key and default,
 * registerDefault adds an entry to RemoteKonfigRegistry. With a Context, menu items are wrapped
 * and cached. With a ReceiverHost, a broadcast receiver built from createFilter is registered and
 * unregistered.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem

abstract class SlotPairBase : PropertyDelegate {
    var slot: Any? = null
    var host: Any? = null

    constructor() {
        this.slot = SparseIntArray()
        this.host = SparseIntArray()
    }

    constructor(key: String, default: Any) {
        this.slot = key
        this.host = default
    }

    constructor(context: Context) {
        this.slot = context
    }

    constructor(host: ReceiverHost) {
        this.host = host
    }

    abstract fun createFilter(): IntentFilter

    abstract fun getSpanCount(): Int

    abstract fun getSpanSize(position: Int): Int

    abstract fun invalidateSpans()

    /**
     * slot holds the registered receiver. An IllegalArgumentException from unregisterReceiver is
     * ignored, and slot is cleared either way.
     */
    open fun unregister() {
        if (slot != null) {
            try {
                val receiver = slot as com.facebook.internal.d
                (host as ReceiverHost).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // ignored
            }
            slot = null
        }
    }

    open fun wrapMenuItem(item: MenuItem): MenuItem {
        // Only MenuItemKey items are wrapped; other items are returned unchanged.
        if (item !is MenuItemKey) {
            return item
        }
        // The cache is created on first use, so each key is wrapped once and later calls return
        // the same wrapper.
        if (host == null) {
            host = MenuItemCache<MenuItemKey, MenuItem>()
        }
        val key = item
        var value = (host as MenuItemCache<MenuItemKey, MenuItem>).get(key)
        if (value == null) {
            value = MenuItemWrapper(slot as Context, key)
            (host as MenuItemCache<MenuItemKey, MenuItem>).put(key, value)
        }
        return value
    }

    // Number of complete rows before the row that holds the item at position.
    open fun countRows(position: Int, maxSpanSize: Int): Int {
        // Spans [2, 2, 1] with maxSpanSize 3 and position 2: item 1 overflows into row 1 with 2
        // used, item 2 fits, result 1.
        var count = 0
        val spanSize = getSpanSize(position)
        var usedSpan = 0
        for (i in 0 until position) {
            val itemSpan = getSpanSize(i)
            usedSpan += itemSpan
            if (usedSpan == maxSpanSize) {
                count += 1
                usedSpan = 0
            } else if (usedSpan > maxSpanSize) {
                count += 1
                usedSpan = itemSpan
            }
        }
        // If the item itself does not fit in what remains, it opens a new row.
        return if (usedSpan + spanSize > maxSpanSize) count + 1 else count
    }

    // Span offset of the item at position within its row.
    open fun leftoverSpan(position: Int, maxSpanSize: Int): Int {
        val spanSize = getSpanSize(position)
        // A full-width item always starts at offset 0.
        if (spanSize == maxSpanSize) {
            return 0
        }
        var usedSpan = 0
        for (i in 0 until position) {
            val itemSpan = getSpanSize(i)
            usedSpan += itemSpan
            if (usedSpan == maxSpanSize) {
                usedSpan = 0
            } else if (usedSpan > maxSpanSize) {
                usedSpan = itemSpan
            }
        }
        // For spans [2, 2, 1] with maxSpanSize 3, item 2 sits after item 1's 2 spans, giving
        // offset 2.
        return if (usedSpan + spanSize <= maxSpanSize) usedSpan else 0
    }

    open fun clearSpanCache() {
        (slot as android.util.SparseIntArray).clear()
    }

    open fun registerDefault(thisRef: AppConfig, property: PropertyRef<*>) {
        val key = slot as String
        val factory = host
        val defaults = RemoteKonfigRegistry.defaults
        // The first registration of a key wins; later ones only log a warning.
        if (defaults.containsKey(key)) {
            Log.w("RemoteKonfig", (((("Key " + key) + " of ") + AppConfig::class.java.simpleName) + " is already registered."))
        } else {
            defaults.put(key, factory)
        }
    }

    open fun registerReceiver() {
        // Drops any earlier registration first. Because that also clears slot, a fresh receiver is
        // built below.
        unregister()
        val filter = createFilter()
        // A filter with no actions leaves nothing registered, since the earlier receiver was
        // already removed.
        if (filter.countActions() == 0) {
            return
        }
        if (slot == null) {
            slot = com.facebook.internal.d(this, 1)
        }
        (host as ReceiverHost).context.registerReceiver(slot as com.facebook.internal.d, filter)
    }
}
