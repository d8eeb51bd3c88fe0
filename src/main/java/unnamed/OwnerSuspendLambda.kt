/*
 * Emits null into the owner's events, suspending for as long as emit does.
 */
package unnamed

suspend fun runOwnerSuspend(owner: InputEventHandler) {
    owner.events.emit(null)
}
