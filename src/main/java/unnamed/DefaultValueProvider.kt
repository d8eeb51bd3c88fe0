/*
 * Stateless function object whose every call returns DefaultValueObject.
 */
package unnamed

object DefaultValueProvider : () -> Any {
    override fun invoke(): Any {
        return DefaultValueObject
    }
}
