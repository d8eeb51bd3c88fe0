/*
 * Reads and writes a JsonArrayValue as a list, with ElementSerializer handling each element.
 */
package unnamed

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object WrappedListSerializer :
	DataSerializer<JsonArrayValue> {
	override val descriptor = JsonArrayDescriptor.descriptor
	
	override fun deserialize(decoder: Decoder): JsonArrayValue {
		decoder.expectBegin()
		// CollectionSerializer builds the list from ElementSerializer results, and that list is
		// wrapped in JsonArrayValue.
		val list = CollectionSerializer(ElementSerializer, 0).deserialize(decoder)
		return JsonArrayValue(list)
	}
	
	override fun serialize(encoder: Encoder, value: JsonArrayValue) {
		encoder.writeBegin()
		val listSerializer = ListDescriptor(ElementSerializer.descriptor, 1)
		val size = value.size
		val composite = encoder.beginCollection(listSerializer, size)
		val iterator = value.iterator()
		// Indexes run from 0 until size while the iterator supplies values, so size must equal the
		// number of elements the iterator yields.
		for (index in 0 until size) {
			composite.encodeSerializableElement(listSerializer, index, ElementSerializer, iterator.next())
		}
		composite.endStructure(listSerializer)
	}
}
