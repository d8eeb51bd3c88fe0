/*
 * Factory lambda whose kind chooses what to build for its owner: 0 gives a logger for the owner's
 * class, 1 a HomeKeyReceiver, and 2 or 3 run the owner's home-key or recent-apps callback if set
 * and return Unit.
 */
package unnamed

class LazyStoreFactory (private val owner: LazyStore, private val kind: Int) : () -> Any {

    override fun invoke(): Any {

        return when (kind) {
            0 -> ClassSimpleNameLogger(owner::class)
            // Each receiver callback makes a new factory when it fires, so the owner's callback is
            // read at event time, not when the receiver is built.
            1 -> HomeKeyReceiver({ LazyStoreFactory(owner, 2)() }, { LazyStoreFactory(owner, 3)() })
            2 -> {
                owner.homeKeyCallback?.invoke()
                Unit
            }
            else -> {
                owner.recentAppsCallback?.invoke()
                Unit
            }
        }

    }

}
