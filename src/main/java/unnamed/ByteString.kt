/*
 * Wraps a byte array with value equality, unsigned lexicographic ordering and a naive substring
 * search built on rangeEquals.
 */
package unnamed

/** An immutable sequence of bytes (okio `ByteString`), compared byte by byte as unsigned values. */
class ByteString(@JvmField val data: ByteArray) : Comparable<ByteString> {
    val size: Int
        get() = data.size

    operator fun get(index: Int): Byte = data[index]

    /**
     * copyOfRange copies the bytes, and it throws on out-of-range or reversed indices.
     */
    fun substring(beginIndex: Int, endIndex: Int): ByteString =
        ByteString(data.copyOfRange(beginIndex, endIndex))

    /** True if [byteCount] bytes of this, starting at [offset], equal the first bytes of [other]. */
    fun rangeEquals(offset: Int, other: ByteString, byteCount: Int): Boolean {
        // Bad bounds give false instead of throwing, so indexOf and lastIndexOf can probe every
        // position freely.
        if (offset < 0 || byteCount < 0 || offset + byteCount > size || byteCount > other.size) return false
        for (i in 0 until byteCount) {
            if (data[offset + i] != other.data[i]) return false
        }
        return true
    }

    fun indexOf(other: ByteString): Int {
        // If other is longer than this, the range is empty and the result is -1. An empty other
        // matches at 0 here and at size in lastIndexOf.
        for (i in 0..size - other.size) {
            if (rangeEquals(i, other, other.size)) return i
        }
        return -1
    }

    fun lastIndexOf(other: ByteString): Int {
        for (i in size - other.size downTo 0) {
            if (rangeEquals(i, other, other.size)) return i
        }
        return -1
    }

    fun utf8(): String = String(data, Charsets.UTF_8)

    override fun compareTo(other: ByteString): Int {
        for (i in 0 until minOf(size, other.size)) {
            // Masking with 0xff compares bytes as values 0 to 255, so 0x80 sorts after 0x7f. When
            // one string is a prefix of the other, the shorter one is smaller.
            val a = data[i].toInt() and 0xff
            val b = other.data[i].toInt() and 0xff
            if (a != b) return if (a < b) -1 else 1
        }
        return size.compareTo(other.size)
    }

    override fun equals(other: Any?): Boolean = other is ByteString && data.contentEquals(other.data)

    override fun hashCode(): Int = data.contentHashCode()

    override fun toString(): String = "[size=$size text=${utf8()}]"

    companion object {
        fun encodeUtf8(text: String): ByteString = ByteString(text.toByteArray(Charsets.UTF_8))
    }
}
