package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.talsania.aiassistant.datas.models.ConversationData

/** Opens the screen of [intent] once the interstitial step is over (kind: the calling site). */
class NavigateAfterAd(private val fragment: Fragment, private val intent: Intent, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) fragment.startActivity(intent)
    }
}

typealias LaunchIntentTask = NavigateAfterAd

/** A conversation row was tapped (ContextBoundCallback.onClick: 10 home tab, else history). */
typealias GroupChatItemCallback = ContextBoundCallback

/** The home tab's conversation rows have no menu: their "more" taps do nothing. */
class ChatMainItemListener : (Int, View, ConversationData) -> Any? {
    override fun invoke(position: Int, view: View, conversation: ConversationData): Any? = Unit
}
