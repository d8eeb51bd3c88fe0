/*
 * On each call, asks the ServiceContainer for this context for its ChatService and returns it.
 */
package unnamed

import android.content.Context

class ServiceLookupLambda(private val context: Context) : Function0<ChatService> {
    override fun invoke(): ChatService {
        val service = ServiceContainer.getInstance(context).getService(ChatService::class.java)
        return service
    }
}
