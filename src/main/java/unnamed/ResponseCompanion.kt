/*
 * Builds ResponseData with body and errorBody kept exclusive: success needs a successful raw
 * response and leaves errorBody null, and error needs an unsuccessful one and leaves body null.
 */
package unnamed

public object ResponseCompanion {
    public fun <T : Any> success(body: T?, rawResponse: HttpResponseResult): ResponseData<T> {
        // A mismatched status throws IllegalArgumentException.
        if (!rawResponse.isSuccessful)
            throw IllegalArgumentException("rawResponse must be successful response")

        return ResponseData(
            rawResponse = rawResponse,
            body = body,
            errorBody = null,
        )
    }

    public fun <T : Any> error(errorBody: RequestBodyCompanion?, rawResponse: HttpResponseResult): ResponseData<T> {
        if (rawResponse.isSuccessful)
            throw IllegalArgumentException("rawResponse should not be successful response")

        return ResponseData(
            rawResponse = rawResponse,
            body = null,
            errorBody = errorBody,
        )
    }
}
