/*
 * Hands out the ConfigSerializer object from serializer(); the constructor is private.
 */
package unnamed

class ConfigSerializerCompanion private constructor() {
    fun serializer(): DataSerializer<*> {
        return ConfigSerializer
    }
}
