package unnamed

/** A callback of three arguments (position, item view, item). */
typealias TriFunction<A, B, C, R> = (A, B, C) -> R
