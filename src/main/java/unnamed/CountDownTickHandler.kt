/*
 * Runs a countdown whose tick and finish behaviour is chosen by kind, with each kind bound to one
 * target type. Kinds 0 and 1 show whole seconds on a quick-action dialog and bring the close icon
 * back at the end. Kind 2 shows an HH:MM:SS sale timer and dismisses its dialog. Kind 3 fades a
 * helper text, and any other kind fills a progress border. Each public constructor fixes kind,
 * duration and tick interval together, and onTick and onFinish cast target by kind.
 */
package unnamed

import android.os.CountDownTimer
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.ui.dialogs.DialogInstructQuickAction
import com.talsania.aiassistant.ui.dialogs.DialogQuickActionFeature
import com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
import com.talsania.aiassistant.ui.services.floatings.screenCircling.HelperTextView
import com.talsania.aiassistant.ui.services.floatings.screenCircling.ProgressBorderView

class CountDownTickHandler : CountDownTimer {
    /**
     * Selects the branch in onTick and onFinish, so it must match the runtime type of target.
     */
    private val kind: Int
    private val target: Any

    private constructor(
        kind: Int,
        target: Any,
        millisInFuture: Long,
        countDownInterval: Long
    ) : super(millisInFuture, countDownInterval) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0 expects a DialogInstructQuickAction and kind 1 a DialogQuickActionFeature; counts
     * three seconds in one-second ticks.
     */
    constructor(fragment: BaseDialogFragment<*, *>, kind: Int) : this(
        kind = kind,
        target = fragment,
        millisInFuture = 3_000L,
        countDownInterval = 1_000L
    )

    /**
     * Ticks every 10 ms for one second, so the border moves smoothly from 0 to 100.
     */
    constructor(view: ProgressBorderView) : this(
        kind = 4,
        target = view,
        millisInFuture = 1_000L,
        countDownInterval = 10L
    )

    /**
     * Runs 2.8 s in 10 ms ticks; alpha stays at 200 for the first 2 s, then fades over the last
     * 800 ms.
     */
    constructor(view: HelperTextView) : this(
        kind = 3,
        target = view,
        millisInFuture = 2_800L,
        countDownInterval = 10L
    )

    /**
     * Counts down the given remaining time in one-second ticks.
     */
    constructor(dialog: DialogSaleInAppPurchase, remainingTimeInMillis: Long) : this(
        kind = 2,
        target = dialog,
        millisInFuture = remainingTimeInMillis,
        countDownInterval = 1_000L
    )

    /**
     * Puts each target in its end state, because onTick is not called with zero remaining.
     */
    override fun onFinish() {
        when (kind) {
            0 -> {
                val fragment = target as DialogInstructQuickAction
                fragment.countdownStarted = true
                try {
                    // A null binding throws here and is caught, so finishing after the view is
                    // gone only logs.
                    val binding = fragment.binding!!
                    if (fragment.isAdded) {
                        binding.imvClose.visible()
                        binding.tvCountDown.gone()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val fragment = target as DialogQuickActionFeature
                fragment.countdownStarted = true
                try {
                    val binding = fragment.binding!!
                    if (fragment.isAdded) {
                        binding.imvClose.visible()
                        binding.tvCountDown.gone()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val dialog = target as DialogSaleInAppPurchase
                try {
                    // Dismisses only while the dialog is attached.
                    if (dialog.isAdded) dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val view = target as HelperTextView
                // Fully transparent at the end, whatever alpha the last tick set.
                view.paint.alpha = 0
                view.invalidate()
            }
            else -> {
                val view = target as ProgressBorderView
                // Snaps to a full border, since the tick math seldom lands exactly on 100.
                view.progress = 100
                view.invalidate()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                // Truncates to whole seconds: 2_400 ms left shows 2.
                val second = (millisUntilFinished / 1_000L).toString()
                try {
                    val binding = (target as DialogInstructQuickAction).binding!!
                    binding.imvClose.gone()
                    binding.tvCountDown.visible()
                    binding.tvCountDown.text = second
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val second = (millisUntilFinished / 1_000L).toString()
                try {
                    val binding = (target as DialogQuickActionFeature).binding!!
                    binding.imvClose.gone()
                    binding.tvCountDown.visible()
                    binding.tvCountDown.text = second
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val dialog = target as DialogSaleInAppPurchase
                // Example: 3_725_000 ms gives 1 h, 2 min, 5 s, shown as 01:02:05; hours are not
                // wrapped at 24.
                val hours = millisUntilFinished / 3_600_000
                val minutes = millisUntilFinished % 3_600_000 / 60_000
                val seconds = millisUntilFinished % 60_000 / 1_000

                val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                try {
                    if (dialog.isAdded) {
                        val binding = dialog.binding!!
                        binding.tvTimer.text = time
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val view = target as HelperTextView
                // Linear fade below 800 ms: 400 ms left gives 400 / 800 * 200 = 100.
                val alpha = if (millisUntilFinished < 800L) {
                    (millisUntilFinished.toFloat() / 800L * 200).toInt()
                } else {
                    200
                }
                view.paint.alpha = alpha
                view.invalidate()
            }
            else -> {
                val view = target as ProgressBorderView
                // Elapsed share of the one-second run as a percentage: 250 ms left gives 75.
                view.progress = ((1_000L - millisUntilFinished).toFloat() / 1_000L * 100).toInt()
                view.invalidate()
            }
        }
    }
}
