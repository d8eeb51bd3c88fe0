/*
 * Sets the JSON options: unknown keys ignored, defaults encoded, explicitNulls turned off.
 */
package unnamed

object JsonDefaults: (JsonConfigBuilder) -> Unit {

    override fun invoke(builder: JsonConfigBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
        builder.explicitNulls = false
    }
}
