/*
 * Resumes a continuation with the exception from a failed Play services task. Both branches of
 * kind resume it the same way.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener

class ContinuationFailureListener(
        private val continuation: Continuation2,
        private val kind: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                continuation.resumeWith(Result.failure(e))
            }
            else -> {
                continuation.resumeWith(Result.failure(e))
            }
        }
    }
}
