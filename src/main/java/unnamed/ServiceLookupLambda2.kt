/*
 * Supplier that looks up the ChatService from the service container for the stored context each
 * time it is invoked.
 */
package unnamed

import android.content.Context

class ServiceLookupLambda2(private val context: Context): Function0<ChatService> {
    override fun invoke(): ChatService {
        return ServiceContainer.getInstance(context).getService(ChatService::class.java)
    }
}
