/*
 * Callable action for the onboarding ads dialog: invoking it runs the dialog's next callback, if
 * one is set, and then dismisses the dialog, with both type branches doing the same steps.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogAdsOnBoarding

class DialogAdsOnBoardingAction(
    private val dialog: DialogAdsOnBoarding,
    private val type: Int
) : () -> Unit
{
    override fun invoke()
    {
        when(type)
        {
            0 ->
            {
                this.dialog.onNextCallback?.invoke()
                this.dialog.dismiss()
            }
            else ->
            {
                this.dialog.onNextCallback?.invoke()
                this.dialog.dismiss()
            }
        }
    }
}
