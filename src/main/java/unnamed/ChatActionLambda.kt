/*
 * Runs one of two click actions chosen by an integer mode. The untyped constructor slots are cast
 * to different types depending on that mode. In the send path, non-empty text goes one of three
 * ways: an image message for premium users when an image is attached, a reward-ads sheet when free
 * uses are spent, or a plain text message otherwise. Empty text only sets an error on the input
 * field.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.talsania.aiassistant.datas.models.ConversationData
import com.google.android.material.card.MaterialCardView

/**
 * Mode 0 sends the chat input from the server bottom sheet; any other mode forwards
 * a "more" click on a conversation item.
 */
class ChatActionLambda(private val mode: Int, private val binding: Any?, private val owner: Any?, private val extra: Any?, private val payload: Any?) : Function0<Unit> {
    override fun invoke() {
        // A non-zero mode reads the slots as a callback, a view holder, an item binding and a
        // conversation, and any other types make these casts throw ClassCastException.
        if (mode != 0) {
            
                val onMore = binding as TriFunction<Int, MaterialCardView, ConversationData, Unit>
                val holder = owner as ConversationViewHolder
                val itemBinding = extra as ConversationItemBinding
                val data = payload as ConversationData
                // The position is read when the click happens, so it matches the holder's current
                // place in the adapter.
                val position = holder.absoluteAdapterPosition
                val mainLayout = itemBinding.mainLayout
                onMore.invoke(position, mainLayout, data)
            return
        }
        val sheetBinding = binding as ChatServerBinding
        val sheet = owner as ChatServerBottomSheet
        val context = payload as Context
        // Clears any earlier blank-input error before the text is checked again.
        sheetBinding.inputField.error = null
        val input = sheetBinding.inputField
        val text = PreferenceHelper.getText(input)
        if (text.length > 0) {
            AnalyticsLogger.logEvent("adr_click_send_chat")
            // An attached image skips the free-use check, so image sends depend only on premium
            // status.
            if (sheet.hasImage) {
                if (sheet.container().userState().isPremium()) {
                    var bitmap = extra as Bitmap?
                    if (bitmap == null) {
                        // Nothing is sent when no bitmap was captured
                        return
                    }
                    val encoded = AppUtil.encodeBitmapToBase64(bitmap)
                    val sender = sheet.container().sender()
                    // A null encoding is sent as an empty image string.
                    val image = encoded ?: ""
                    val uri: Uri = Uri.EMPTY
                    sender.sendMessage(text, image, sheet.promptId, uri = uri)
                    val layoutDataSpecial = sheetBinding.layoutDataSpecial
                    ViewClickUtils.hide(layoutDataSpecial)
                    // Hiding the preview and clearing hasImage keep the next send from reusing
                    // this image.
                    sheet.hasImage = false
                    input.setText("")
                    input.requestFocus()
                } else {
                    val string = context.getString(com.anywhere.ai.R.string.to_use_this_function_please_become_a_premium_member)
                    ViewClickUtils.showToast(context, string)
                }
            } else if (sheet.container().userState().remainingFreeUses() <= 0 && !sheet.container().userState().isPremium()) {
                // Out of free uses: offer the reward-ads sheet instead of sending
                val rewardSheet = RewardAdsBottomSheet(context)
                val rootView = rewardSheet.rootView
                val layoutVersion = RewardAdsBinding.w
                // The reward layout is bound onto the sheet's root view, then RewardAdsAction
                // modes 0, 1 and 2 are attached to the main layout, the in-app button and the
                // watch-ad button.
                val rewardBinding = DataBinderRegistry.instance.bind(com.anywhere.ai.R.layout.bottom_sheet_reward_ads_service, rootView) as RewardAdsBinding
                val mainLayout = rewardBinding.mainLayout
                ViewClickUtils.setOnClick(mainLayout, RewardAdsAction(rewardSheet, 0))
                val btnGoToInApp = rewardBinding.btnGoToInApp
                ViewClickUtils.setOnClick(btnGoToInApp, RewardAdsAction(rewardSheet, 1))
                val btnWatchAd = rewardBinding.btnWatchAd
                ViewClickUtils.setOnClick(btnWatchAd, RewardAdsAction(rewardSheet, 2))
                rewardSheet.show()
                sheet.animateOut()
            } else {
                // isLoading is set before sendMessage so observers can show progress while the
                // message is sent.
                sheet.container().sender().isLoading.setValue(true)
                sheet.container().sender().sendMessage(text, promptId = sheet.promptId)
                input.setText("")
                input.requestFocus()
            }
        } else {
            input.error = context.getString(com.anywhere.ai.R.string.cannot_be_left_blank)
        }
    }
}
