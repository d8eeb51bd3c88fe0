/*
 * Handles results sent to MainPromtFragment, with caseId fixed at construction choosing both the
 * branch and the type expected in data. Category JSON is parsed with Gson: case 9 refills
 * promptList and the category adapter, and case 1 takes the templates of the category at
 * pendingIndex for adapterPromt and, with ad rows between them, for adapterPromtNoChange. Case 4
 * writes the adapter's order back into the first category. Template clicks (cases 6 and 7) open
 * either AddPromptActivity or ChatActivity. The other cases switch views, the refresh spinner, the
 * toggle and the remaining-count text.
 */
package unnamed

import android.content.Intent
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResCreatePromt
import com.talsania.aiassistant.datas.models.ResLikePrompt
import com.talsania.aiassistant.datas.models.ResReorderPrompt
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.google.gson.Gson

class MainPromtUpdateHandler(
    val fragment: MainPromtFragment,
    val caseId: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // Each branch casts data to its own type without checking it, so a payload of the wrong
        // type throws out of invoke. The try blocks in cases 1, 4 and 9 do not cover the casts or
        // the parsing that come before them.
        when (caseId) {

            0 -> {
                val value = data as Boolean
                // The first branch is always taken, whatever the value is
                if (value || true) {
                    fragment.binding.tvCountAskAI.gone()
                    fragment.binding.lottieInfinity.visible()
                } else {
                    fragment.binding.tvCountAskAI.visible()
                    fragment.binding.lottieInfinity.gone()
                }
            }

            1 -> {
                // Gson parses the string before the try, so malformed JSON throws here instead of
                // falling back to an empty list.
                val parsed = Gson()
                    .fromJson(data as String, ResCategory.Data::class.java)
                var templateList: ArrayList<ResCategory.Templates> =
                    ArrayList<ResCategory.Templates>()

                try {
                    // Only when pendingIndex is 0 does addPlusPromptItem receive the list, before
                    // the list becomes fragment.templates. An index past the end, or an element
                    // that is not Categories, falls into the catch and leaves an empty list.
                    if (fragment.pendingIndex == 0) {
                        templateList = (parsed.categories.get(fragment.pendingIndex) as ResCategory.Categories).templates
                        fragment.addPlusPromptItem(templateList)
                    } else {
                        templateList = (parsed.categories.get(fragment.pendingIndex) as ResCategory.Categories).templates

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    templateList = ArrayList<ResCategory.Templates>()
                }
                fragment.templates = templateList
                fragment.adapterPromt.updateData(fragment.templates)
                // Add ads every 3 items after item 2
                val adList = ArrayList<ResCategory.Templates>()
                try {
                    templateList.forEachIndexed { index, item ->
                        // Add every 3rd item starting from index 3 (to have ads after 2,5,8,11...)
                        if (index > 2 && index % 3 == 0) {
                            // With seven templates and no purchase, adList becomes t0, t1, t2, ad,
                            // t3, t4, t5, ad, t6, which is nine entries, while adapterPromt keeps
                            // the seven. Once purchased, adList matches templateList.
                            if (!fragment.diComponent.sharedPreferenceUtils.isPurchased()){
                                adList.add(
                                    ResCategory.Templates(type = ItemType.ADS)
                                )
                            }

                        }
                        adList.add(templateList[index])

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                fragment.adapterPromtNoChange.setData(adList)
            }


            2 -> {
                val likedItem = data as ResLikePrompt.Data
                val targetId = likedItem.id
                // A non-empty id only triggers a full adapter refresh. Nothing from the liked item
                // is written into any list here.
                if (!targetId.isNullOrEmpty()) {
                    fragment.adapterPromt.notifyDataSetChanged()
                }
            }

            3 -> {
                val createdItem = data as ResCreatePromt.Data
                val targetId = createdItem.category_id
                // Same rule as case 2, but keyed on category_id.
                if (!targetId.isNullOrEmpty()) {
                    fragment.adapterPromt.notifyDataSetChanged()
                }
            }


            4 -> {
                val dragItem = data as ResReorderPrompt.Data
                val cates = fragment.promptList

                // The adapter's current template order replaces the templates of the first
                // category, whatever pendingIndex is. An empty promptList or a first element that
                // is not Categories is printed and skipped.
                try {
                    (cates[0] as ResCategory.Categories).templates.clear()
                    (cates[0] as ResCategory.Categories).templates.addAll(fragment.adapterPromt.items)

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }

            5 -> {
                val createdItem = data as ResCreatePromt.Data
                // Shows the spinner and asks the view model to reload. After 5000 ms it posts
                // MainPromptTask with case 3 on the fragment's handler.
                fragment.binding.swipeRefreshLayout.setRefreshing(true)
                fragment.viewModel.refreshData()
                fragment.handler.postDelayed(MainPromptTask(fragment, 3), 5000)
            }

            // Case 6 differs from case 7 only in logging the analytics event for the add tile and
            // in passing 4 instead of 3 to LaunchChatAction.
            6 -> {
                val value = data as ResCategory.Templates
                // The tile whose prompt_id is plus_promt opens AddPromptActivity with the selected
                // category index under postionCate. Any other template goes, through
                // showAdThenNavigate, to ChatActivity with the template as JSON.
                if (value.prompt_id == "plus_promt") {
                    AnalyticsLogger.logEvent("adr_Click_Add_Prompts")
                    val intent =
                        Intent(fragment.requireContext(), AddPromptActivity::class.java)
                    intent.putExtra("postionCate", fragment.pendingIndex)
                    fragment.goToAddPromt.launch(intent)
                } else {
                    val intent =
                        Intent(fragment.requireContext(), ChatActivity::class.java)
                    intent.putExtra("dataTemplatePrompt", Gson().toJson(value))
                    fragment.showAdThenNavigate(
                        LaunchChatAction(
                            fragment,
                            intent,
                            4
                        )
                    )
                }
            }

            7 -> {
                val item = data as ResCategory.Templates
                val promptId = item.prompt_id
                if (promptId == "plus_promt") {
                    val intent =
                        Intent(fragment.requireContext(), AddPromptActivity::class.java)
                    intent.putExtra("postionCate", fragment.pendingIndex)
                    fragment.goToAddPromt.launch(intent)
                } else {
                    val intent =
                        Intent(fragment.requireContext(), ChatActivity::class.java)
                    intent.putExtra("dataTemplatePrompt", Gson().toJson(item))
                    fragment.showAdThenNavigate(
                        LaunchChatAction(
                            fragment,
                            intent,
                            3
                        )
                    )
                }

            }

            8 -> {
                val loaded = data as Boolean
                // The spinner stops whatever value arrives.
                fragment.binding.swipeRefreshLayout.setRefreshing(false)
            }

            9 -> {
                val parsed = Gson()
                    .fromJson(data as String, ResCategory.Data::class.java)
                try {
                    // The list is cleared before it is refilled. If the pendingIndex lookup fails
                    // after addAll, promptList stays filled and the adapter is updated, but
                    // nothing is selected.
                    fragment.promptList.clear()
                    try {
                        val cates = fragment.promptList
                        cates.addAll(parsed.categories)
                        fragment.adapterCatePromts.setData(cates)
                        // The adapter is notified twice: once for the new list, and again after
                        // the category at pendingIndex is marked selected.
                        fragment.adapterCatePromts.notifyDataSetChanged()
                        (cates.get(fragment.pendingIndex) as ResCategory.Categories).isSelected =
                            true
                        fragment.adapterCatePromts.notifyDataSetChanged()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            10 -> {
                val progress = data as Boolean
                if (progress) {
                    fragment.binding.toggleSwitch.setChecked(true)
                } else {
                    fragment.binding.toggleSwitch.setChecked(false)
                }
            }

            else -> {
                // Every caseId not matched above lands here. For example, 5 shows "5", while 0 or
                // -2 show "0".
                val remaining = data as Int
                if (remaining > 0) {
                    fragment.binding.tvCountAskAI.setText(remaining.toString())
                } else {
                    fragment.binding.tvCountAskAI.setText("0")
                }
            }
        }
    }
}
