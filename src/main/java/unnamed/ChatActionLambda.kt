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
        // Any nonzero mode takes this path; the adapter position is read at click time, so it
        // reflects moves since binding.
        if (mode != 0) {
            
                val tl = binding as TriFunction<Int, MaterialCardView, ConversationData, Unit>
                val holder = owner as ConversationViewHolder
                val p = extra as ConversationItemBinding
                val data = payload as ConversationData
                val integer = holder.absoluteAdapterPosition
                val mainLayout = p.mainLayout
                tl.invoke(integer, mainLayout, data)
            return
        }
        val wx1 = binding as ChatServerBinding
        val vx1 = owner as ChatServerBottomSheet
        val context = payload as Context
        // Clears an earlier blank-input error before the text is checked again.
        wx1.inputField.error = null
        val d1 = wx1.inputField
        val s = PreferenceHelper.getText(d1)
        // Empty input sends nothing and puts the error on the field instead.
        if (s.length > 0) {
            AnalyticsLogger.logEvent("adr_click_send_chat")
            // The image path is checked before the free-use limit, so only text sends consume that
            // check.
            if (vx1.hasImage) {
                if (vx1.container().userState().isPremium()) {
                    var bitmap = extra as Bitmap?
                    if (bitmap == null) {
                        // Nothing is sent when no bitmap was captured
                        return
                    }
                    val s1 = AppUtil.encodeBitmapToBase64(bitmap)
                    val sender = vx1.container().sender()
                    // A null encoding is sent as an empty string rather than aborting the send.
                    val s2 = s1 ?: ""
                    val uri: Uri = Uri.EMPTY
                    sender.sendMessage(s, s2, vx1.promptId, uri = uri)
                    val layoutDataSpecial = wx1.layoutDataSpecial
                    ViewClickUtils.hide(layoutDataSpecial)
                    // Reset so the next send is text-only unless a new image is attached.
                    vx1.hasImage = false
                    d1.setText("")
                    d1.requestFocus()
                } else {
                    // Non-premium users keep the image and typed text; only a toast is shown.
                    val string = context.getString(com.anywhere.ai.R.string.to_use_this_function_please_become_a_premium_member)
                    ViewClickUtils.showToast(context, string)
                }
            } else if (vx1.container().userState().remainingFreeUses() <= 0 && !vx1.container().userState().isPremium()) {
                // Out of free uses: offer the reward-ads sheet instead of sending
                val cy1 = RewardAdsBottomSheet(context)
                val rootView = cy1.rootView
                val layoutVersion = RewardAdsBinding.w
                val dy1 = DataBinderRegistry.instance.bind(com.anywhere.ai.R.layout.bottom_sheet_reward_ads_service, rootView) as RewardAdsBinding
                val mainLayout = dy1.mainLayout
                ViewClickUtils.setOnClick(mainLayout, RewardAdsAction(cy1, 0))
                val btnGoToInApp = dy1.btnGoToInApp
                ViewClickUtils.setOnClick(btnGoToInApp, RewardAdsAction(cy1, 1))
                val btnWatchAd = dy1.btnWatchAd
                ViewClickUtils.setOnClick(btnWatchAd, RewardAdsAction(cy1, 2))
                cy1.show()
                // The chat sheet animates out after the reward sheet is shown.
                vx1.animateOut()
            } else {
                // The loading flag is set before the send starts.
                vx1.container().sender().isLoading.setValue(true)
                vx1.container().sender().sendMessage(s, promptId = vx1.promptId)
                d1.setText("")
                d1.requestFocus()
            }
        } else {
            d1.error = context.getString(com.anywhere.ai.R.string.cannot_be_left_blank)
        }
    }
}
