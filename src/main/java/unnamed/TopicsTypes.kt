/*
 * Bridges the platform AdServices Topics API to coroutines and futures. TopicsManagerImpl copies
 * the SDK name and record-observation flag of the app's GetTopicsRequest into a platform request,
 * suspends on the platform's callback and wraps the returned topics in a TopicList.
 * FetchTopicsBlock is a suspend lambda that hands its request to the client's manager.
 * FutureAdapter turns a Deferred into a ListenableFuture, the form ResultFuture names for a
 * TopicList. AdServicesInfo reads the device's AdServices extension version.
 */
package unnamed

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.os.ext.SdkExtensions
import android.os.Build
import android.os.OutcomeReceiver
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

typealias ResultFuture = ListenableFuture<TopicList>

/** Reads the ad topics of the user (androidx `TopicsManager`). */
abstract class TopicsManagerCompat {
    abstract suspend fun getTopics(request: GetTopicsRequest): TopicList
}

/** Reads the topics through the platform's [manager]. */
class TopicsManagerImpl(private val manager: TopicsManager, private val kind: Int) : TopicsManagerCompat() {
    @SuppressLint("NewApi", "MissingPermission")
    override suspend fun getTopics(request: GetTopicsRequest): TopicList {
        val platformRequest = android.adservices.topics.GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
        // Runnable::run as the executor runs the callback on the thread the platform calls it
        // from, with no hop; onResult resumes with the response and onError makes getTopics throw
        // that exception.
        val response = suspendCancellableCoroutine { continuation ->
            manager.getTopics(
                platformRequest,
                Runnable::run,
                object : OutcomeReceiver<android.adservices.topics.GetTopicsResponse, Exception> {
                    override fun onResult(result: android.adservices.topics.GetTopicsResponse) {
                        continuation.resume(result)
                    }

                    override fun onError(error: Exception) {
                        continuation.resumeWithException(error)
                    }
                },
            )
        }
        return TopicList(response.topics)
    }
}

/**
 * SdkExtensions exists only from Android R, so older devices get 0 without calling it.
 */
object AdServicesInfo {
    /** The AdServices extension version of the device (0 below Android R). */
    @SuppressLint("NewApi")
    fun version(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0
}

object FutureAdapter {
    /** A future completed with the outcome of [deferred]. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun <T> asFuture(deferred: Deferred<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture { completer ->
            deferred.invokeOnCompletion { cause ->
                when (cause) {
                    // A null cause means normal completion, the only state in which getCompleted
                    // is valid; a cancellation maps to setCancelled and any other failure to
                    // setException.
                    null -> completer.set(deferred.getCompleted())
                    is kotlinx.coroutines.CancellationException -> completer.setCancelled()
                    else -> completer.setException(cause)
                }
            }
            "Deferred.asListenableFuture"
        }
}

/** Fetches the topics of [request] through the client's manager. */
class FetchTopicsBlock(
    private val client: TopicsClient,
    private val request: GetTopicsRequest,
    completion: Any?,
) : suspend (CoroutineScope) -> TopicList {
    override suspend fun invoke(scope: CoroutineScope): TopicList = client.mTopicsManager.getTopics(request)
}
