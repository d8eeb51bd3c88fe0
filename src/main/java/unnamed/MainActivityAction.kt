/*
 * Function0 bound to a MainActivity whose type picks one of three behaviours. Type 0 shows an exit
 * dialog built with a type-2 MainActivityAction when the view pager is on page 1, and otherwise
 * moves the pager to page 1. Type 1 logs an analytics event and passes executeAction an
 * ActionClickListener carrying an Intent for ChatActivity. Any other type calls finishAffinity
 * while the "is_service_running_key" preference is true, and otherwise ends the process with
 * status 0.
 */
package unnamed

import android.content.Intent
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.dialogs.DialogExitApp
import kotlin.system.exitProcess

class MainActivityAction(
    private val activity: MainActivity,
    private val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                val binding = activity.getBinding()
                if (binding.viewPager.currentItem == 1) {
                    val dialog = DialogExitApp(MainActivityAction(activity, 2), SwitchFactory(9))
                    dialog.show(activity.supportFragmentManager, dialog.tag)
                } else {
                    val binding2 = activity.getBinding()
                    binding2.viewPager.setCurrentItem(1)
                }
            }
            1 -> {
                AnalyticsLogger.logEvent("adr_Free_Chat_Created")
                activity.executeAction(ActionClickListener(18, activity, Intent(activity, ChatActivity::class.java)))
            }
            else -> {
                if (activity.getAppState().getSettings().preferences.getBoolean("is_service_running_key", false)) {
                    activity.finishAffinity()
                } else {
                    exitProcess(0)
                }
            }
        }
    }
}
