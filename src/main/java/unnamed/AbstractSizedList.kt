/*
 * Base list that makes subclasses supply size and index-based removal.
 */
package unnamed

abstract class AbstractSizedList<E> : java.util.AbstractList<E>() {
    abstract override val size: Int

    abstract override fun removeAt(index: Int): E
}
