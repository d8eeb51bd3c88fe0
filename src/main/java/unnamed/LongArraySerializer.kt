/*
 * Serializes LongArray through a growing buffer. Decoding appends each long at the builder's
 * position, and encoding writes the first size elements in index order.
 */
package unnamed

internal object LongArraySerializer : PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(LongSerializer) {
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        val v = decoder.decodeLongElement(descriptor, index)
        // Capacity is ensured before each write, so position++ stays inside the buffer.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = v
    }

    override fun LongArray.collectionSize(): Int = size

    /**
     * Starting from an existing array keeps its elements and sets position to its size, so newly
     * decoded longs are appended after them.
     */
    override fun LongArray.builder(): LongArrayBuilder {
        // Wrap the existing array and reserve room for further elements
        val builder = LongArrayBuilder()
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): LongArray = LongArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        for (i in 0 until size)
            encoder.encodeLongElement(descriptor, i, content[i])
    }
}
