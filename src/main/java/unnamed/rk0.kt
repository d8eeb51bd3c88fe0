package unnamed

/** androidx ContextCompat under its shrunk name. */
typealias rk0 = androidx.core.content.ContextCompat
