/*
 * Opens another screen from the history fragment when one of its buttons is tapped.
 */
package unnamed

import android.content.Intent
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment

/** History screen buttons: kind 1 the premium banner, kind 2 the settings button. */
class FragmentClickListener(val fragment: HistoryGroupChatFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 1, not only 2, opens SettingAppActivity.
        val target = if (kind == 1) PremiumActivity::class.java else SettingAppActivity::class.java
        // requireContext throws IllegalStateException if the fragment is not attached.
        fragment.startActivity(Intent(fragment.requireContext(), target))
    }
}
