/*
 * Presents one slot of a MutableHashMapBacking as a mutable map entry by reading its keys and
 * values arrays at a fixed index. Equality and hashing follow the Map.Entry contract, so these
 * entries compare equal to any other map entry with the same key and value.
 */
package unnamed

class ArrayMapEntry (
        val map: MutableHashMapBacking<*, *>, val index: Int)
            : MutableMap.MutableEntry<Any?, Any?> {

            override val key get() = map.keys[index]
            /**
             * The !! means reading a value throws until the values array exists.
             */
            override val value get() = map.values!![index]
            override fun setValue(newValue: Any?): Any? {
                map.checkIsMutable()
                // The values array is created on the first write, sized to the keys array, and
                // stored back on the map so later reads find it.
                val values = map.values ?: run {
                    val length = map.keys.size
                    require(length >= 0) { "capacity must be non-negative." }
                    arrayOfNulls<Any?>(length).also { map.values = it }
                }
                val old = values[index]
                values[index] = newValue
                return old
            }
            override fun equals(other: Any?): Boolean =
                    other is Map.Entry<*, *> &&
                            other.key == key && other.value == value
                /**
                 * Null counts as 0; a key and a value with equal hashes give 0.
                 */
                override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
                override fun toString(): String = "$key=$value"
        }
