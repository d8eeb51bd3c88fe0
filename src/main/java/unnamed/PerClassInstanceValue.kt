/*
 * Gives each Class its own new ClassValueEntry, created on first lookup and cached for that class.
 */
package unnamed

internal class PerClassInstanceValue : ClassValue<ClassValueEntry>() {

    override fun computeValue(type: Class<*>): ClassValueEntry {
        return ClassValueEntry()
    }
}
