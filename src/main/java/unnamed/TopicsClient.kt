/*
 * Picks a topics manager implementation by AdServices extension version: version 5 or higher uses
 * kind 1, version 4 uses kind 0, and anything else gives no client. fetchTopics runs
 * FetchTopicsBlock asynchronously on a scope over DispatcherHolder.dispatcher and returns it as a
 * future.
 */
package unnamed

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build

class TopicsClient(val mTopicsManager: TopicsManagerCompat) {
    companion object {
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            // 1. Get the AdServices extension version (0 below Android R)
            val extensionVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AdServicesInfo.version()
            } else {
                0
            }

            // 2. Pick the implementation that matches the extension version
            val topicsManagerImpl: TopicsManagerImpl? = if (extensionVersion >= 5) {
                // The !! throws if the system service is missing even though the version
                // qualifies.
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)!!
                TopicsManagerImpl(manager, 1)
            } else if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AdServicesInfo.version() else 0) == 4) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)!!
                TopicsManagerImpl(manager, 0);
            } else null

            // 3. If an implementation is available, create a TopicsClient instance
            return if (topicsManagerImpl != null) {
                TopicsClient(topicsManagerImpl);
            } else {
                null
            }
        }
    }
    fun fetchTopics(request: GetTopicsRequest): ResultFuture {
        val defaultDispatcher = DispatcherDefaults.defaultDispatcher
        // The block is started with this client and the request, and the returned future completes
        // when it finishes.
        return FutureAdapter.asFuture(
            CoroutineLauncher.startAsync(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), FetchTopicsBlock(this, request, null))
        )
    }
}
