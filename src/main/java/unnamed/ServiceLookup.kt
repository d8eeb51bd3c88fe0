/*
 * Supplies the ChatService from the context's ServiceContainer each time it is invoked.
 */
package unnamed

import android.content.Context

import kotlin.jvm.functions.Function0

internal class ServiceLookup(private val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        return ServiceContainer.getInstance(context).getService(ChatService::class.java)
    }
}
