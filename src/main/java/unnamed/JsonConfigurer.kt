package unnamed

/**
 * Readers of encoded output must apply the same defaults, since default-valued fields are left
 * out.
 */
object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            // Ignore keys in JSON that are not defined in the serializable class
            ignoreUnknownKeys = true

            // Allow lenient parsing, e.g., for malformed JSON
            isLenient = true

            // Leave out fields that hold their default values when encoding
            encodeDefaults = false
        }
    }
}
