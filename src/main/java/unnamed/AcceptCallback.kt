package unnamed

/** The update dialog's accept callback as the prompts tab builds it; the dialog does not keep it. */
class AcceptCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
