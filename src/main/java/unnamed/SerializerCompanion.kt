package unnamed

/**
 * The private constructor blocks outside creation, and serializer always returns the
 * ModelSerializer object.
 */
class SerializerCompanion private constructor() {
    fun serializer(): DataSerializer<*> {
        return ModelSerializer
    }
}
