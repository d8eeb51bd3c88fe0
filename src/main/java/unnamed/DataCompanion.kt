/*
 * Hands out DataSerializerImpl as the serializer on every call.
 */
package unnamed

object DataCompanion {
    fun serializer(): DataSerializer<*> {
        return DataSerializerImpl
    }
}
