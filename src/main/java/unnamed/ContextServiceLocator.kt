/*
 * Gets the LocalService from the context's ServiceContainer on each invoke.
 */
package unnamed

import android.content.Context

class ContextServiceLocator(private val context: Context) : () -> LocalService {
    override fun invoke(): LocalService = ServiceContainer.getInstance(context).getService(LocalService::class.java)
}
