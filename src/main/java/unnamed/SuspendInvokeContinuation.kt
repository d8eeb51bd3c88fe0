/*
 * Invoking the object passes null to the controller's handler.
 */
package unnamed

public class SuspendInvokeContinuation(val controller: InputEventController) {

    public suspend operator fun invoke() {
        controller.handler.handle(null)
    }
}
