/*
 * Looks up the SdkService in the ServiceContainer for the stored context on each call.
 */
package unnamed

import android.content.Context

class ContextServiceProvider(private val context: Context) : () -> SdkService {

    override fun invoke(): SdkService {
        return ServiceContainer.getInstance(context).getService(SdkService::class.java)
    }
}
