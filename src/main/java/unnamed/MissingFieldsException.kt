/*
 * Parse failure that also carries the names of missing fields.
 */
package unnamed

class MissingFieldsException(
    @JvmField val missingFields: List<String>,
    message: String?,
    cause: MissingFieldsException?
) :
    ParseException2(message, cause)
