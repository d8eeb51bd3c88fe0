package unnamed

import android.app.Activity
import android.content.Context

/** The onboarding tooltip dialog (TipPopupBuilder) under the name the screens use. */
class TooltipDialog(context: Context, activity: Activity?) : TipPopupBuilder(context, activity) {
    /** A tooltip over a service's window (no activity). */
    constructor(context: Context) : this(context, null)

    /** A dismiss listener from a lambda. */
    class OnDismissListener(private val block: () -> Unit) : DismissListener {
        override fun onDismiss() = block()
    }

    companion object {
        fun placeTooltip(tooltip: TipPopupBuilder, centerX: Int, centerY: Int, position: TooltipPosition = TooltipPosition.AUTO) =
            TipPopupBuilder.placeTooltip(tooltip, centerX, centerY, position)
    }
}
