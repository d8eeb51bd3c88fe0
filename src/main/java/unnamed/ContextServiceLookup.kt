/*
 * Each call fetches the AppStateManager service from the context's ServiceContainer.
 */
package unnamed

import android.content.Context

internal class ContextServiceLookup(private val context: Context) : () -> Any {
    override fun invoke(): Any = ServiceContainer.getInstance(context).getService(AppStateManager::class.java)
}
