package unnamed

/**
 * An error with code 10048 and reason [ErrorCode2.UNKNOWN_ERROR].
 */
class UnknownErrorException(errorMessage: String) : SdkError(
    10048,
    ErrorCode2.UNKNOWN_ERROR,
    errorMessage
)
