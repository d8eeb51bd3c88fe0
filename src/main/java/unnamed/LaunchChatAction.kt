/*
 * Function0 that hands its stored intent to the fragment's launcherChatActivity launcher each time
 * it is invoked. Every kind value, including any outside 0 to 3, takes that same path, so kind
 * does not change the outcome.
 */
package unnamed

import android.content.Intent
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

class LaunchChatAction(
    private val fragment: MainPromtFragment,
    private val intent: Intent,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.launcherChatActivity.launch(intent)
            }
            1 -> {
                fragment.launcherChatActivity.launch(intent)
            }
            2 -> {
                fragment.launcherChatActivity.launch(intent)
            }
            3 -> {
                fragment.launcherChatActivity.launch(intent)
            }
            else -> {
                fragment.launcherChatActivity.launch(intent)
            }
        }
    }
}
