package unnamed

/** The history screen's banner load result (told loaded or not); the screen does nothing with it. */
class BannerAdAction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(loaded: Any?) {
    }
}
