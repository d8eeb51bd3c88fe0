/*
 * Updates HistoryGroupChatFragment from observed values, with the branch chosen by kind. Kind 0
 * follows a rename, kind 1 toggles the premium layout, kind 2 mirrors the loading flag, kind 3
 * parses the conversation list JSON, and any other kind handles a delete response. The value is
 * cast without a check to the type that kind expects, so a mismatch throws ClassCastException.
 * Every branch except 0 dereferences fragment.binding with !!, so it must run only while the
 * fragment's view exists.
 */
package unnamed

import android.widget.Toast
import com.anywhere.ai.R
import com.talsania.aiassistant.datas.models.Conversation
import com.talsania.aiassistant.datas.models.ConversationData
import com.talsania.aiassistant.datas.models.ResGetAllConversation
import com.talsania.aiassistant.datas.models.ResultCreateConversation
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import com.google.gson.Gson

class HistoryGroupChatCallback(
    private val fragment: HistoryGroupChatFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val conversation = value as Conversation
                "change name oke: $conversation"
                fragment.refreshConversationIfEmpty()
                // The popup is dismissed only after the refresh call has returned.
                fragment.dismissPopup()
            }
            1 -> {
                val isPremium = value as Boolean
                val layoutPremium = fragment.binding!!.layoutPremium
                // Premium users get the layout hidden; everyone else sees it.
                if (isPremium) layoutPremium.hide() else layoutPremium.show()
            }
            2 -> {
                val isLoading = value as Boolean
                "diComponent.callApiViewmodel.isLoading: $isLoading"
                fragment.binding!!.swipeRefresh.isRefreshing = isLoading
            }
            3 -> {
                val json = value as String?
                "getDataConversation: $json"
                val binding = fragment.binding!!
                // Refreshing stops for every outcome, including null or empty JSON.
                binding.swipeRefresh.isRefreshing = false
                val rcvGroupChat = binding.rcvGroupChat
                val layoutEmptyView = binding.layoutEmptyView
                if (!json.isNullOrEmpty()) {
                    // Gson maps the JSON onto ResGetAllConversation; conversations_history is the
                    // list shown.
                    val dataConversation = Gson().fromJson(json, ResGetAllConversation::class.java)
                    val items = dataConversation.data.conversations_history
                    if (!items.isNullOrEmpty()) {
                        val items1 = dataConversation.data.conversations_history
                        "dataConversation size: ${items1.size}"
                        layoutEmptyView.makeGone()
                        rcvGroupChat.makeVisible()
                        // selectedItems is cleared and rebuilt before being passed to the adapter,
                        // so a reload replaces the list instead of appending to it; historyItems
                        // is also emptied.
                        val selectedItems = fragment.selectedItems
                        selectedItems.clear()
                        fragment.historyItems.clear()
                        for (item in items1) {
                            // A null conversation name becomes an empty string, and the last field
                            // is always empty.
                            val data = ConversationData(
                                item.conversation_id,
                                item.conversation_name ?: "",
                                item.timestamp,
                                "",
                            )
                            selectedItems.add(data)
                        }
                        fragment.adapterGroupChat.setItems(selectedItems)
                    } else {
                        // An empty history shows the empty view and loads a banner, as null or
                        // empty JSON does.
                        layoutEmptyView.makeVisible()
                        rcvGroupChat.makeGone()
                        fragment.loadBanner()
                    }
                    // isLoading is reset only when the JSON was non-empty; the null or empty
                    // branch leaves it unchanged.
                    fragment.getDiComponent().getCallApiViewmodel().isLoading.value = false
                } else {
                    layoutEmptyView.makeVisible()
                    rcvGroupChat.makeGone()
                    fragment.loadBanner()
                }
            }
            else -> {
                val response = value as ResultCreateConversation
                // Throws if the view is gone before the toast is built.
                fragment.binding!!
                // Only code 200 counts as success; any other code, for example 404, shows the
                // error toast and does not reload.
                if (response.code == 200) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.delete_successful),
                        Toast.LENGTH_LONG,
                    ).show()
                    // Reloading after a successful delete makes the list drop the deleted
                    // conversation.
                    fragment.getViewModel().loadConversations()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.an_error_occurred_please_try_again_later),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        }
    }
}
