package unnamed

import java.lang.ref.SoftReference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Grows an array while a serializer decodes into it (kotlinx `PrimitiveArrayBuilder`). */
abstract class ArrayBuilder {
    /** The number of elements written. */
    open fun size(): Int = 0

    abstract fun ensureCapacity(requiredCapacity: Int = size() + 1)

    /** The elements written, as an array of the exact size. */
    open fun build(): Any? = toArray()

    open fun toArray(): Any? = build()
}

/** LongArrayBuilder's array under the name the serializers use. */
internal var LongArrayBuilder.buffer: LongArray
    get() = storage
    set(value) {
        storage = value
    }

internal var LongArrayBuilder.position: Int
    get() = size
    set(value) {
        size = value
    }

@OptIn(ExperimentalUnsignedTypes::class)
fun WrappedLongArray(storage: LongArray): ULongArray = storage.asULongArray()

/** The serializer of an array of primitives (kotlinx `PrimitiveArraySerializer`). */
abstract class PrimitiveArraySerializer<E, A, B : ArrayBuilder>(primitiveSerializer: KSerializer<E>) : KSerializer<A> {
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = listSerialDescriptor(primitiveSerializer.descriptor)

    abstract fun A.collectionSize(): Int

    abstract fun A.builder(): B

    abstract fun empty(): A

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: B, checkIndex: Boolean)

    abstract fun writeContent(encoder: CompositeEncoder, content: A, size: Int)

    override fun serialize(encoder: Encoder, value: A) {
        val size = value.collectionSize()
        val composite = encoder.beginCollection(descriptor, size)
        writeContent(composite, value, size)
        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): A {
        val builder = empty().builder()
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            if (index == kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) break
            readElement(composite, index, builder, true)
        }
        composite.endStructure(descriptor)
        return builder.build() as A
    }
}

/** The base of collection serializers (kotlinx `AbstractCollectionSerializer`). */
abstract class CollectionSerializerBase<E, C, B> : KSerializer<C> {
    abstract fun collectionSize(value: C): Int

    abstract fun collectionIterator(value: C): Iterator<E>

    abstract fun decodeElement(decoder: CompositeDecoder, index: Int, builder: B, checkIndex: Boolean)
}

/** A list of elements each read with [elementSerializer]. */
class CollectionSerializer(elementSerializer: KSerializer<Any?>, kind: Int) :
    KSerializer<List<Any?>> by ListSerializer(elementSerializer)

/** The serializer of one element of a JSON array, carried as its text. */
object ElementSerializer : KSerializer<Any?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JsonElement", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Any?) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Any? = decoder.decodeString()
}

/** The elements of a JSON array. */
class JsonArrayValue(@JvmField val content: List<Any?>) : List<Any?> by content {
    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = content.joinToString(",", "[", "]")
}

object JsonArrayDescriptor {
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @JvmField
    val descriptor: SerialDescriptor = listSerialDescriptor(ElementSerializer.descriptor)
}

/** The JSON serializers' check that they run in a JSON format; every format is accepted here. */
fun Decoder.expectBegin() {}

fun Encoder.writeBegin() {}

/** The per-class cache slot of the serializer cache. */
class ClassValueEntry {
    @Volatile
    @JvmField
    var reference: SoftReference<Any?> = SoftReference(null)
}

/** The options of a JSON format (kotlinx `JsonBuilder`). */
class JsonBuilder {
    var ignoreUnknownKeys = false
    var isLenient = false
    var encodeDefaults = false
    var explicitNulls = true
}

typealias JsonConfigBuilder = JsonBuilder

/** R8's JsonBuilder: four of its flags under their field names. */
class s72 {
    @JvmField var a = false
    @JvmField var b = false
    @JvmField var c = false
    @JvmField var e = false
}

/** R8's Json: the format with its options. */
class j72(@JvmField val builder: s72 = s72())

/** R8's JsonElement. */
open class g82

/** R8's JsonArray: its elements in [b]. */
class o72(@JvmField val b: List<g82>) : g82()

/** R8's AbstractJsonTreeDecoder: decodes the element a tag names. */
abstract class z0(@JvmField val json: j72) {
    /** The element for [tag]. */
    abstract fun G(tag: String): g82

    /** The tag of element [elementIndex]. */
    abstract fun R(desc: i04, elementIndex: Int): String

    /** The element being decoded. */
    abstract fun U(): g82

    /** The next element index, or -1 when done. */
    abstract fun w(descriptor: i04): Int
}
