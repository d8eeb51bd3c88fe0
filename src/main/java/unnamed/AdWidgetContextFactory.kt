/*
 * Builds a fresh AdWidgetContext on each call from the holder's widget context, advertisement and
 * executor, read at call time.
 */
package unnamed

class AdWidgetContextFactory(private val holder: AdWidgetHolder) :
    () -> AdWidgetContext {
        override fun invoke(): AdWidgetContext {
            return AdWidgetContext(
                holder.adWidget.context,
                holder.advertisement,
                holder.executor,
            )
        }
    }
