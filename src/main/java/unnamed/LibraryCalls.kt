package unnamed

import java.lang.reflect.Method

/**
 * Calls a library member that the served library keeps private (the app was built against a
 * shrunk copy where the dispatchers could call it directly).
 */
object LibraryCalls {
    private fun find(cls: Class<*>, name: String, argCount: Int): Method? {
        var c: Class<*>? = cls
        while (c != null) {
            c.declaredMethods.firstOrNull { it.name == name && it.parameterCount == argCount }?.let { return it }
            c = c.superclass
        }
        return null
    }

    /** Calls [target]'s method [name] with [args]; its result, or null if there is none. */
    @JvmStatic
    fun invoke(target: Any, name: String, vararg args: Any?): Any? {
        val method = find(target.javaClass, name, args.size) ?: throw NoSuchMethodException(target.javaClass.name + "." + name)
        method.isAccessible = true
        return method.invoke(if (java.lang.reflect.Modifier.isStatic(method.modifiers)) null else target, *args)
    }

    /** Calls the static method [name] of [cls] with [args]. */
    @JvmStatic
    fun invokeStatic(cls: Class<*>, name: String, vararg args: Any?): Any? {
        val method = find(cls, name, args.size) ?: throw NoSuchMethodException(cls.name + "." + name)
        method.isAccessible = true
        return method.invoke(null, *args)
    }
}
