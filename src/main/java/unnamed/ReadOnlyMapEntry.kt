/*
 * Wraps a map entry, forwarding key and value to the delegate.
 */
package unnamed

class ReadOnlyMapEntry<Key, Value>(delegate: Map.Entry<Key, Value>) : Map.Entry<Key, Value> by delegate
