/*
 * Gives kotlinx.serialization types and built-in serializers further names, and adds a class
 * descriptor built by name. GeneratedDescriptor records element names and optional flags in the
 * order addElement is called. It takes element descriptors lazily from the child serializers of
 * the generated serializer it is given. decodeNullableElement widens a deserializer to nullable
 * and forwards the value decoded before.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.listSerialDescriptor

// kotlinx.serialization types that the copies here call under other names.

typealias DataSerializer<T> = KSerializer<T>
typealias ValueSerializer = KSerializer<Any?>
typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
typealias TypeDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
typealias i04 = kotlinx.serialization.descriptors.SerialDescriptor
typealias ValueDecoder = kotlinx.serialization.encoding.Decoder
typealias ValueEncoder = kotlinx.serialization.encoding.Encoder
typealias DataEncoder = kotlinx.serialization.encoding.Encoder
typealias CompositeDecoder = kotlinx.serialization.encoding.CompositeDecoder
typealias CompositeDataDecoder = kotlinx.serialization.encoding.CompositeDecoder
typealias CompositeEncoder = kotlinx.serialization.encoding.CompositeEncoder
typealias ParseException2 = kotlinx.serialization.SerializationException

/** A serializer made for a class by the serialization plugin (kotlinx `GeneratedSerializer`). */
interface StructSerializer<T> : KSerializer<T> {
    fun childSerializers(): Array<KSerializer<*>>

    fun typeParametersSerializers(): Array<KSerializer<*>> = PreloadedNativeAd.emptySerializers
}

/** An element index the serializer does not know. */
class UnknownFieldError(index: Int) : kotlinx.serialization.SerializationException("An unknown field for index $index")

/**
 * The descriptor of a class with [elementsCount] elements added by name (kotlinx
 * `PluginGeneratedSerialDescriptor`); element descriptors come from the child serializers.
 */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class GeneratedDescriptor(
    override val serialName: String,
    private val generatedSerializer: StructSerializer<*>?,
    override val elementsCount: Int,
) : SerialDescriptor {
    /**
     * An element's index is its position in this list, so addElement must be called in the class's
     * element order.
     */
    private val names = ArrayList<String>(elementsCount)
    /**
     * Sized to elementsCount up front; addElement writes slot names.size before adding the name,
     * so a call beyond elementsCount throws ArrayIndexOutOfBoundsException and leaves names
     * unchanged.
     */
    private val optional = BooleanArray(elementsCount)
    /**
     * Built on the first getElementDescriptor call; with a null generated serializer the list is
     * empty, so every index then throws IndexOutOfBoundsException.
     */
    private val childDescriptors by lazy {
        generatedSerializer?.childSerializers()?.map { it.descriptor } ?: emptyList()
    }

    /**
     * Always CLASS, whatever the elements are.
     */
    override val kind: SerialKind
        get() = StructureKind.CLASS

    fun addElement(name: String, isOptional: Boolean = false) {
        optional[names.size] = isOptional
        names.add(name)
    }

    override fun getElementName(index: Int): String = names[index]

    /**
     * Maps indexOf's -1 to the decoder constant; with names ["id", "name"], "name" gives 1 and
     * "age" gives UNKNOWN_NAME.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) kotlinx.serialization.encoding.CompositeDecoder.UNKNOWN_NAME else it }

    /**
     * No element carries annotations.
     */
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = childDescriptors[index]

    /**
     * Slots reserved but not yet added by addElement read false.
     */
    override fun isElementOptional(index: Int): Boolean = optional[index]

    /**
     * With serialName "User" and names id and name this gives "User(id, name)".
     */
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

object SerializerUtils {
    /**
     * Wraps with the library's nullable extension, so the result also encodes and decodes null.
     */
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

/** Decodes a nullable element, passing the value decoded before for the same index. */
fun <T : Any> CompositeDecoder.decodeNullableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T>,
    previousValue: Any?,
): T? {
    // Both casts are unchecked under erasure; the nullable deserializer lets the call return null
    // when the input holds null.
    @Suppress("UNCHECKED_CAST")
    return decodeNullableSerializableElement(descriptor, index, deserializer as DeserializationStrategy<T?>, previousValue as T?)
}

fun PrimitiveDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor = PrimitiveSerialDescriptor(serialName, kind)

object PrimitiveKinds {
    @JvmField
    val BYTE: PrimitiveKind = PrimitiveKind.BYTE
}

/**
 * Built-in kotlinx serializers, read once when these top-level fields are initialized.
 */
@JvmField
val LongSerializer: KSerializer<Long> = Long.serializer()

@JvmField
val UnsignedIntSerializer: KSerializer<UInt> = UInt.serializer()

@JvmField
val UnsignedLongSerializer: KSerializer<ULong> = ULong.serializer()

@JvmField
val UnsignedByteSerializer: KSerializer<UByte> = UByte.serializer()

@JvmField
val UnsignedShortSerializer: KSerializer<UShort> = UShort.serializer()

/** The descriptor of a list of [elementDescriptor] elements. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
fun ListDescriptor(elementDescriptor: SerialDescriptor, kind: Int): SerialDescriptor = listSerialDescriptor(elementDescriptor)
