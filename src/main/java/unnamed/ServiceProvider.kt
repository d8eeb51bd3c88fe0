/*
 * Each call fetches the ServiceKey service from the context's ServiceContainer instance.
 */
package unnamed

import android.content.Context

class ServiceProvider(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return ServiceContainer.getInstance(context).getService(ServiceKey::class.java)
    }
}
