/*
 * Applies one kind of result to ChatMainFragment, chosen by the type fixed at construction, and
 * writes it straight into the fragment's lists, binding and state. Type 0 flattens category JSON
 * into templateList, type 1 shows a count, type 2 swaps the counter for the animation, and any
 * other type rebuilds chatList from conversation-history JSON or shows the empty layout.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ConversationData
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResGetAllConversation
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment
import com.google.gson.Gson

class ChatMainFragmentCallback(
    val fragment: ChatMainFragment,
    val type: Int,
) : (Any?) -> Unit {

    /**
     * data must match the type: a String or null for 0 and the default branch, an Int for 1, a
     * Boolean for 2; any other value, or null for 1 and 2, makes the cast throw.
     */
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                (data as String?).let { jsonData ->

                    val categoryData = Gson().fromJson(
                        jsonData,
                        ResCategory.Data::class.java
                    )

                    // The list is cleared before the check, so a response with no categories, or a
                    // failure inside the try, leaves it empty and skips refreshPrompts.
                    fragment.templateList.clear()
                    try {
                        if (!categoryData.categories.isNullOrEmpty()) {
                            categoryData.categories.forEach {
                                // Templates of all categories are appended in category order, so
                                // categories holding 2 and 3 templates give 5 entries.
                                fragment.templateList.addAll(it.templates)
                            }

                            fragment.refreshPrompts()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            1 -> {
                (data as Int).let {
                    // Zero and negative counts both display "0", so -3 shows "0" and 7 shows "7".
                    if (it > 0) {
                        fragment.binding.tvCountAskAI.text = "${it}"
                    } else {
                        fragment.binding.tvCountAskAI.text = "0"
                    }
                }
            }

            2 -> {
                (data as Boolean).let {
                    // The unlimited indicator is always shown
                    val isInf = true
                    if (isInf) {
                        ViewClickUtils.hide(fragment.binding.tvCountAskAI)
                        ViewClickUtils.show(fragment.binding.lottieInfinity)
                    } else {
                        ViewClickUtils.show(fragment.binding.tvCountAskAI)
                        ViewClickUtils.hide(fragment.binding.lottieInfinity)
                    }
                }
            }

            else -> {
                (data as String?)?.takeIf { it.isNotEmpty() }?.let { jsonData ->
                    val messageData = Gson().fromJson(
                        jsonData,
                        ResGetAllConversation::class.java
                    )


                    // A null or empty history shows the empty layout instead of the list and
                    // leaves chatList untouched.
                    if (messageData.data.conversations_history.isNullOrEmpty()) {
                        ViewClickUtils.show(fragment.binding.layoutEmptyView)
                        ViewClickUtils.hide(fragment.binding.rcvGroupChat)
                    } else {
                        ViewClickUtils.hide(fragment.binding.layoutEmptyView)
                        ViewClickUtils.show(fragment.binding.rcvGroupChat)
                        // Cleared first so each response replaces the previous list instead of
                        // adding to it.
                        fragment.chatList.clear()
                        // Only the last five conversations are kept, in their original order; from
                        // a history of 12, entries 8 to 12 remain.
                        messageData.data.conversations_history.takeLast(5)
                            .forEachIndexed { index, data ->
                                if (index > 7 && index % 8 == 0) {
                                    if (!fragment.diComponent.sharedPreferenceUtils.isPremium()) {
                                        fragment.chatList.add(
                                            ConversationData(typeItem = AdType.ADS)
                                        )
                                    }
                                }
                                fragment.chatList.add(
                                    ConversationData(
                                        data.conversation_id,
                                        data.conversation_name ?: "",
                                        data.timestamp,
                                        "",
                                    )
                                )
                            }

                        fragment.adapterGroupChat.submitList(fragment.chatList)
                        fragment.adapterGroupChat.notifyDataSetChanged()
                    }
                    // The loading flag is cleared only on this path; a null or empty string goes
                    // to the block below and leaves it unchanged.
                    fragment.diComponent.appState.isLoading.value = false
                } ?: run {
                    ViewClickUtils.show(fragment.binding.layoutEmptyView)
                    ViewClickUtils.hide(fragment.binding.rcvGroupChat)
                }
            }
        }
    }
}
