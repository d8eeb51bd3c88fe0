package unnamed

import java.io.File
import java.io.Serializable
import java.util.regex.Matcher

// kotlin stdlib internals that the copies here call under other names.

typealias MissingFileException = kotlin.io.NoSuchFileException
typealias FileExistsException = kotlin.io.FileAlreadyExistsException
typealias LazyMode = LazyThreadSafetyMode

/**
 * The array storage of a map (stdlib `MapBuilder`): keys and values side by side, the values
 * array made on first write.
 */
class MutableHashMapBacking<K, V> {
    @JvmField
    var keys: Array<Any?> = arrayOfNulls(8)

    @JvmField
    var values: Array<Any?>? = null

    private var length = 0

    @JvmField
    var isReadOnly = false

    val valuesArray: Array<Any?>?
        get() = values

    val size: Int
        get() = length

    fun isEmpty(): Boolean = length == 0

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun ensureMutable() {
        checkIsMutable()
    }

    fun indexOfKey(key: Any?): Int {
        for (i in 0 until length) {
            if (keys[i] == key) return i
        }
        return -1
    }

    fun removeEntryAt(index: Int) {
        checkIsMutable()
        val values = values
        for (i in index until length - 1) {
            keys[i] = keys[i + 1]
            if (values != null) values[i] = values[i + 1]
        }
        length--
        keys[length] = null
        values?.set(length, null)
    }

    fun clear() {
        checkIsMutable()
        keys.fill(null)
        values?.fill(null)
        length = 0
    }

    fun containsEntry(entry: Map.Entry<*, *>): Boolean {
        val index = indexOfKey(entry.key)
        return index >= 0 && values?.get(index) == entry.value
    }

    fun containsAllEntries(entries: Collection<*>): Boolean =
        entries.all { it is Map.Entry<*, *> && containsEntry(it) }
}

/** The entry set of a map: membership and removal go by entry. */
abstract class AbstractEntrySet<K, V> : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    final override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = containsEntry(element)

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = removeEntry(element)

    abstract fun removeEntry(element: Map.Entry<K, V>): Boolean
}

/** Walks the entries of [backing] in index order. */
class MapEntryIterator<K, V>(private val backing: MutableHashMapBacking<K, V>) : MutableIterator<MutableMap.MutableEntry<K, V>> {
    private var index = 0

    override fun hasNext(): Boolean = index < backing.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): MutableMap.MutableEntry<K, V> {
        if (!hasNext()) throw NoSuchElementException()
        return ArrayMapEntry(backing, index++) as MutableMap.MutableEntry<K, V>
    }

    override fun remove() {
        check(index > 0) { "Call next() before removing element from the iterator." }
        backing.removeEntryAt(--index)
    }
}

/** A match of a regex, read through its [matcher]. */
class RegexMatch(@JvmField val matcher: Matcher)

/** A read-only collection over its size and iterator. */
abstract class BaseReadOnlyCollection<E>(kind: Int) : AbstractCollection<E>()

interface SequenceOps<T> {
    fun drop(n: Int): Sequence<T>
}

/** Skips the first values of a [DropSequence] before the first read. */
internal class DropIterator<T>(sequence: DropSequence<T>) : Iterator<T> {
    private val iterator = sequence.sequence.iterator()
    private var left = sequence.count

    private fun drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next()
            left--
        }
    }

    override fun hasNext(): Boolean {
        drop()
        return iterator.hasNext()
    }

    override fun next(): T {
        drop()
        return iterator.next()
    }
}

/** The sequence of generateSequence: an initial value, then each next value from the last. */
class GeneratedSequence<T : Any>(
    @JvmField val getInitialValue: () -> T?,
    @JvmField val getNextValue: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}

/** Walks a [FileWalkSequence] with its direction, filters, error handler and depth. */
class FileTreeIterator(walk: FileWalkSequence) : Iterator<File> by treeWalk(walk).iterator()

private fun treeWalk(walk: FileWalkSequence): FileTreeWalk = walk.root.walk(walk.direction)
    .onEnter { file -> walk.enterFilter?.invoke(file) ?: true }
    .onLeave { file -> walk.leaveFilter?.invoke(file) }
    .onFail { file, e -> walk.errorHandler?.invoke(file, e) }
    .maxDepth(walk.maxDepth)

/** The base of the file helpers. */
open class FileOperationsBase(@JvmField val kind: Int)

/** A random source over a java.util.Random (stdlib `AbstractPlatformRandom`). */
abstract class RandomBase(kind: Int) : kotlin.random.Random() {
    abstract fun source(): java.util.Random

    override fun nextBits(bitCount: Int): Int = (source().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = source().nextInt()

    override fun nextInt(until: Int): Int = source().nextInt(until)

    override fun nextLong(): Long = source().nextLong()

    override fun nextBoolean(): Boolean = source().nextBoolean()

    override fun nextDouble(): Double = source().nextDouble()

    override fun nextFloat(): Float = source().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { source().nextBytes(it) }
}

/** One java.util.Random per thread. */
class RandomHolder(kind: Int) : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}

/** A random source whose ranged draws the platform does itself. */
abstract class PlatformRandomBase(kind: Int) : RandomBase(kind) {
    abstract fun getRandom(): java.util.Random

    override fun source(): java.util.Random = getRandom()

    open fun nextIntInRange(from: Int, until: Int): Int = nextInt(from, until)

    open fun nextLongInRange(from: Long, until: Long): Long = nextLong(from, until)
}

/** What a lazy value serializes to: the value itself, already computed. */
class LazySerializer(@JvmField val value: Any?) : Serializable {
    override fun toString(): String = value.toString()
}

/** The value of a lazy value that was not computed yet. */
object LazyUninitialized

/** The state of a data store (datastore `State`). */
abstract class StoreState
