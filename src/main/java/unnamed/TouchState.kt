package unnamed

/** The touch state of a [com.ortiz.touchview.TouchImageView], under the names its listeners use. */
typealias TouchState = com.ortiz.touchview.ImageActionState
typealias TouchActionState = com.ortiz.touchview.ImageActionState
