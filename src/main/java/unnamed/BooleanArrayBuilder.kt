/*
 * Collects booleans into a growable array, where position counts the used slots and toArray copies
 * only those.
 */
package unnamed

class BooleanArrayBuilder : ArrayBuilder() {
    lateinit var values: BooleanArray

    var position: Int = 0

    override fun size(): Int {
        return position
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val current = values
        if (current.size < requiredCapacity) {
            // Grows to at least double the size: a size of 4 needing 5 becomes 8.
            values = current.copyOf(requiredCapacity.coerceAtLeast(current.size * 2))
        }
    }

    override fun toArray(): Any {
        return values.copyOf(position)
    }
}
