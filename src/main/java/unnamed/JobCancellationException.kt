package unnamed

import java.util.concurrent.CancellationException

/**
 * [CancellationException] that carries the job it was raised for.
 * Its stack trace is never filled in.
 */
class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @JvmField @Transient val job: CoroutineJob // cannot be serialized
) : CancellationException(message) {
    /**
     * The cause is attached only when one is given; otherwise it stays unset.
     */
    init {
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
            (other is JobCancellationException && other.message == message && other.job == job && other.cause == cause)

    /**
     * An empty stack trace keeps creating this exception cheap.
     */
    override fun fillInStackTrace(): Throwable = apply { stackTrace = emptyArray() }

    /**
     * Hashes the same fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String =
        "${super.toString()}; job=$job"
}
