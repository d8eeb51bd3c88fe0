package unnamed

/** An owner of the home-key receiver's callbacks (the floating assistant). */
interface LazyStore {
    val homeKeyCallback: (() -> Unit)?
    val recentAppsCallback: (() -> Unit)?
}
