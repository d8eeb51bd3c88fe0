/*
 * Hands out the ResultSerializer object from serializer(); the constructor is private.
 */
package unnamed

class ResultSerializerCompanion private constructor() {
    fun serializer(): DataSerializer<*> {
        return ResultSerializer
    }
}
