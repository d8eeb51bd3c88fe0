/*
 * Recognizes the four unsigned-number descriptors: a descriptor qualifies only when it is inline
 * and is one of the set's members.
 */
package unnamed

/** Inline descriptors that [isInlineSerializer] accepts. */
@JvmField
val inlineSerializers: Set<SerialDescriptor> = setOf(
    UnsignedIntSerializer.descriptor,
    UnsignedLongSerializer.descriptor,
    UnsignedByteSerializer.descriptor,
    UnsignedShortSerializer.descriptor
)

fun isInlineSerializer(descriptor: SerialDescriptor): Boolean {
    return descriptor.isInline && inlineSerializers.contains(descriptor)
}
