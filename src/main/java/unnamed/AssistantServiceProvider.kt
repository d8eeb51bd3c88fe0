/*
 * Looks up AssistantService in the ServiceContainer for the stored context on every invocation.
 */
package unnamed

import android.content.Context

class AssistantServiceProvider(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return ServiceContainer.getInstance(context).getService(
            AssistantService::class.java
        )
    }
}
