package unnamed

/**
 * State holding the exception thrown while reading.
 * @property readException The exception thrown by the read.
 */
class ReadFailure(val readException: Throwable): StoreState()
