/*
 * kind 0 wraps the owner's state holder in a ScreenState; other kinds call close().
 */
package unnamed

class ZeroArgLambda(val owner: ScreenController, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ScreenState(owner.getStateHolder())
        1 -> owner.close()
        else -> owner.close()
    }
}
