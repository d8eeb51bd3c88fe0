package unnamed

/** Callbacks by kind that the screens pass where nothing needs to happen. */
class IntProvider(private val kind: Int) : (Any?) -> Unit, (Any?, Any?) -> Unit {
    override fun invoke(value: Any?) {
    }

    override fun invoke(first: Any?, second: Any?) {
    }
}
