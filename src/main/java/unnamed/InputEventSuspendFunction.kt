package unnamed

import android.net.Uri
import android.view.InputEvent

/**
 * Passes [uri] and [inputEvent] on to the handler's repository.
 */
suspend fun inputEventSuspendFunction(
    handler: InputEventHandler,
    uri: Uri,
    inputEvent: InputEvent,
) {
    // There is no check here; any exception from handleInput reaches the caller.
    handler.billingRepository.handleInput(uri, inputEvent)
}
