/*
 * Callable that returns the AssistantService from the context's service container, looked up on
 * each call.
 */
package unnamed

import android.content.Context

class LazyServiceProvider(private val context: Context) : () -> AssistantService {
    override fun invoke(): AssistantService =
        ServiceContainer.getInstance(context).getService(AssistantService::class.java)
}
