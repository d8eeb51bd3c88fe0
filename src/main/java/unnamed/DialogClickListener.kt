package unnamed

/** The confirm button of a confirmation dialog was tapped (onConfirmed). */
typealias DialogClickListener = PpqCheck
