/*
 * Looks up AuxiliaryService through ServiceContainer.getInstance(context) on every invoke, not
 * once at construction.
 */
package unnamed

import android.content.Context

class ContextServiceLocatorOther(private val context: Context) : () -> AuxiliaryService {
    override fun invoke(): AuxiliaryService {
        return ServiceContainer.getInstance(context).getService(AuxiliaryService::class.java)
    }
}
