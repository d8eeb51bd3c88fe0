/*
 * A live entry-set view over a MutableHashMapBacking. Size, emptiness, lookups, clearing and
 * iteration go straight to the backing map, so a change in either shows in both. Adding entries
 * throws UnsupportedOperationException. removeEntry, removeAll and retainAll call ensureMutable
 * before changing anything.
 */
package unnamed

internal class MapEntriesView<K, V>(
    val backing: MutableHashMapBacking<K, V>,
) : AbstractEntrySet<K, V>() {
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        return backing.clear()
    }

    override val size: Int get() = backing.size

    override fun isEmpty(): Boolean =
        backing.isEmpty()

    /**
     * Removes only when the key is present and its stored value equals the entry's value: with
     * {a=1}, removing a=2 returns false and leaves the map unchanged.
     */
    override fun removeEntry(element: Map.Entry<K, V>): Boolean {
        backing.ensureMutable()
        val index: Int = backing.indexOfKey(element.key)
        if (index >= 0 && backing.valuesArray!![index] == element.value) {
            backing.removeEntryAt(index)
            return true
        }
        return false
    }

    override fun containsEntry(element: Map.Entry<K, V>): Boolean =
        backing.containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backing.containsAllEntries(elements)

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.ensureMutable()
        // The check runs before the inherited bulk logic, so it applies even when elements is
        // empty.
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.ensureMutable()
        return super.retainAll(elements)
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        MapEntryIterator(backing)
}
