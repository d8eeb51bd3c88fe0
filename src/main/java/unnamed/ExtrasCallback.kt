package unnamed

/** Fills the extras of an intent the app starts; kind 8 starts a screen with none. */
class ExtrasCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
