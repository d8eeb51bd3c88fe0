/*
 * Growable int buffer where count marks the used prefix of data; growth at least doubles storage,
 * and toArray trims to count.
 */
package unnamed

internal class IntArrayList : ArrayBuilder() {
    lateinit var data: IntArray
    var count = 0

    override fun size(): Int =
        count

    override fun ensureCapacity(index: Int) {
        if(data.size < index) {
            val expectedSize = data.size * 2
            data = data.copyOf(if (index < expectedSize) expectedSize else index)
        }
    }

    override fun toArray(): Any {
        return data.copyOf(count)
    }
}
