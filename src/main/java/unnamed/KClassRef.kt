/*
 * Short name for a Kotlin class reference of any type.
 */
package unnamed

typealias KClassRef = kotlin.reflect.KClass<*>
