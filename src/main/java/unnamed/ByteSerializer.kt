/*
 * Serializes a byte primitive by encoding any Number narrowed to Byte and decoding through
 * decodeByte.
 */
package unnamed

object ByteSerializer: ValueSerializer {

    private val DESCRIPTOR = PrimitiveDescriptor("kotlin.Byte", PrimitiveKinds.BYTE)

    override val descriptor: TypeDescriptor
        get() = DESCRIPTOR

    override fun serialize(encoder: ValueEncoder, value: Any?) {
        // toByte keeps the low eight bits, so an Int 300 is written as 44.
        val byteValue = (value as Number).toByte()
        encoder.encodeByte(byteValue)
    }

    override fun deserialize(decoder: ValueDecoder): Any? {
        return decoder.decodeByte()
    }
}
