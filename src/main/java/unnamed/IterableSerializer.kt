/*
 * Base serializer for collections that use one serializer for every element. Subclasses supply the
 * size, the iterator and putElement, and this class writes and reads each element at its position
 * index.
 */
package unnamed

internal abstract class IterableSerializer<Element, Collection, Builder>(
    val elementSerializer: DataSerializer<Element>
) : CollectionSerializerBase<Element, Collection, Builder>() {

    public override fun serialize(encoder: DataEncoder, value: Collection) {
        val size = collectionSize(value)
        val composite = encoder.beginCollection(descriptor, size)
        val iterator = collectionIterator(value)
        // Exactly size elements are pulled from the iterator. If collectionSize overstates the
        // count, next() throws; if it understates it, the extra elements are never written.
        repeat(size) { index ->
            composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
        }
        composite.endStructure(descriptor)
    }

    override fun decodeElement(decoder: CompositeDataDecoder, index: Int, builder: Builder, checkIndex: Boolean) {
        // checkIndex is not used; each decoded element goes to putElement together with its index.
        val element = decoder.decodeSerializableElement(descriptor, index, elementSerializer, null)
        putElement(index, builder, element)
    }

    abstract fun putElement(index: Int, builder: Builder, element: Element)
}
