/*
 * Holds an Int whose 32 bits are read as an unsigned value, ordered by flipping the sign bit and
 * printed through a masked Long.
 */
package unnamed

class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    override fun compareTo(other: UnsignedInt): Int {
        val otherValue = other.value
        // Flipping the sign bit maps unsigned order onto signed order
        val thisInt = value xor Int.MIN_VALUE
        val otherInt = otherValue xor Int.MIN_VALUE
        return thisInt.compareTo(otherInt)
    }

    override fun equals(other: Any?): Boolean {
        return (other is UnsignedInt) && (value == other.value)
    }

    override fun hashCode(): Int = value.hashCode()

    /**
     * Masking the widened value keeps only the low 32 bits, so -1 prints as 4294967295.
     */
    override fun toString(): String = (value.toLong() and 0xffffffffL).toString()

    companion object
}
