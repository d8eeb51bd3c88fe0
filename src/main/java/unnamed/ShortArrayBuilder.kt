/*
 * Grows a ShortArray buffer and returns its first position elements as a UShortArray; buffer must
 * be assigned before any call.
 */
package unnamed

/**
 * Builder class for [UShortArray] values, backed by a [ShortArray] buffer.
 */
@OptIn(ExperimentalUnsignedTypes::class)
class ShortArrayBuilder : ArrayBuilder() {

    lateinit var buffer: ShortArray

    var position: Int = 0

    override fun build(): UShortArray =
        buffer.copyOf(position).asUShortArray()


    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(
                buffer.size
                    .let { size ->
                        if (size * 2 > requiredCapacity) size * 2 else {
                            requiredCapacity
                        }
                    })
        }
    }
}
