/*
 * Byte builder whose backing array grows on demand; build copies only the first size bytes into a
 * ByteString.
 */
package unnamed

internal class GrowableByteBuffer : ArrayBuilder() {
    private var data: ByteArray = ByteArray(0)
    private var size = 0

    override fun build(): ByteString = ByteString(data.copyOf(size))

    override fun ensureCapacity(capacity: Int) {
        val data = data
        if (data.size < capacity) {
            // Grows to at least double the current length; for example, an 8-byte array asked for
            // 10 grows to 16.
            this.data = data.copyOf(maxOf(capacity, 2 * data.size))
        }
    }

    override fun size() = size
}
