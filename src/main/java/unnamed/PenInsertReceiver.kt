/*
 * Broadcast receiver that watches a pen-insert extra and sends ACTION_EXIT to ViewHolderService
 * when the pen changes from removed to inserted. The last seen state and the initialized flag live
 * in the companion object, so they are shared by all receiver instances for the life of the
 * process.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService

class PenInsertReceiver : BroadcastReceiver()
{
    override fun onReceive(context: Context, intent: Intent?)
    {
        if (intent?.hasExtra("penInsert") == true)
        {
            val isInserted = intent.getBooleanExtra("penInsert", false)
            // The first broadcast only records the initial pen state
            if (!initialized)
            {
                initialized = true
            }
            else
            {
                // Only a change to inserted counts: false then true starts the service, while true
                // then true or true then false does nothing.
                if (isInserted != lastPenInserted && isInserted)
                {
                    Intent(
                        context,
                        ViewHolderService::class.java
                    ).apply {
                        action = "ACTION_EXIT"
                        context.startService(this)
                    }
                }
            }

            // Updated for every broadcast carrying the extra, including the first, so the next
            // comparison uses it.
            lastPenInserted = isInserted
        }
    }

    companion object
    {
        val primaryLazy = lazy(LazyInitializer(25))
        val secondaryLazy = lazy(LazyInitializer(26))
        private var lastPenInserted = false
        private var initialized = false
        private var pendingFlag = false
        var instance: PenInsertReceiver?=null
            set(value)
            {
                field = value
            }

    }
}
