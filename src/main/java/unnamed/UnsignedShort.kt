/*
 * Wraps a Short read as unsigned 0..65535 for ordering and text, so -1 prints 65535.
 */
package unnamed

public inline class UnsignedShort(val value: Short) : Comparable<UnsignedShort> {
    companion object {
    }

    override fun compareTo(other: UnsignedShort): Int {
        return value.toUShort().compareTo(other.value.toUShort())
    }

    override fun toString(): String = (value.toInt() and 0xFFFF).toString()
}
