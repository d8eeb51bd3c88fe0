/*
 * Callable that fetches the ApiService from the context's service container on each call.
 */
package unnamed

import android.content.Context

class ApiServiceProvider(private val context: Context) : () -> ApiService {
    override fun invoke(): ApiService =
        ServiceContainer.getInstance(context).getService(ApiService::class.java)
}
