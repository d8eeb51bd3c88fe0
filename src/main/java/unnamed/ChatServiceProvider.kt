/*
 * Looks up ChatService in the ServiceContainer for the stored context on every call.
 */
package unnamed

import android.content.Context

class ChatServiceProvider(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return ServiceContainer.getInstance(context).getService(ChatService::class.java)
    }
}
