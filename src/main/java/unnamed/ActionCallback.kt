package unnamed

/** A callback by kind that the billing builder and ad loaders are given; the kinds used need no action. */
class ActionCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
