/*
 * Always returns the DeviceInfoSerializer object as the serializer.
 */
package unnamed

object SerializerCompanion2 {
    fun serializer(): DataSerializer<*> = DeviceInfoSerializer
}
