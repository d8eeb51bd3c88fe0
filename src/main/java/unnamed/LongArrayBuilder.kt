/*
 * Growable buffer of longs: storage holds the values, size counts those in use, and build copies
 * just that prefix.
 */
package unnamed

internal class LongArrayBuilder : ArrayBuilder() {

    /**
     * Must be assigned before ensureCapacity or build, or access throws.
     */
    lateinit var storage: LongArray

    var size: Int = 0

    override fun build(): Any = WrappedLongArray(storage.copyOf(size))

    override fun ensureCapacity(capacity: Int) {
        val currentSize = storage.size
        // Grows to the larger of capacity and double the length: length 4 asked for 5 becomes 8.
        if (currentSize < capacity) storage = storage.copyOf(
            maxOf(capacity, currentSize * 2)
        )
    }

    override fun size(): Int = size
}
