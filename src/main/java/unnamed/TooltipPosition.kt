package unnamed

/** Where a tooltip is placed around its anchor; AUTO picks above or below by the anchor's height. */
enum class TooltipPosition {
    AUTO,
}
