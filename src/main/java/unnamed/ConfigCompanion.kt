package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Companion holder providing access to the serializer instance.
 */
public class ConfigCompanion private constructor() {
    /**
     * @return The [ConfigSerializer] instance.
     */
    public fun serializer(): DataSerializer<*> {
        return ConfigSerializer
    }

    /**
     * The marker is ignored. It only makes this public constructor distinct from the private one.
     */
    public constructor(marker: DefaultConstructorMarker?) : this()

}
