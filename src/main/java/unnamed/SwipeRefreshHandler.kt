package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment

/** Pull to refresh of the history list: fetches the conversations again. */
class SwipeRefreshHandler(val kind: Int, val fragment: HistoryGroupChatFragment, val binding: Any?) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.loadConversations()
    }
}
