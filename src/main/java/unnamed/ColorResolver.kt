package unnamed

/** Colour look-ups from resources (androidx ContextCompat) under the names the code uses. */
typealias ColorResolver = androidx.core.content.ContextCompat
