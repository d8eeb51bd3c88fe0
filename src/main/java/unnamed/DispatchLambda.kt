/*
 * Acts as one Function1 that holds two captured values and picks a handler by kind. Handlers 0 to
 * 7 cover forwarding an item click and collecting category templates from JSON. They also cover
 * labelling the reward-ad button, positioning and animating a floating toolbar or menu, launching
 * coroutines for a server reply or a title change, and single-delivery observing. Any other kind
 * loads a web page. Each branch casts param, firstArg and secondArg to its own types, so kind must
 * match what was captured or a ClassCastException follows.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsania.aiassistant.datas.models.ResBodyData
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResIconPrompt
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetViewRewardAds
import com.anywhere.ai.R
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * Shared callback; [kind] selects which of the captured handlers runs.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (kind) {

            // The clicked view is not used; the captured listener receives the captured icon data.
            0 -> {
                val iconPrompt = param as View
                val listener = firstArg as OnItemClickListener
                val data = secondArg as ResIconPrompt.IconData
                listener.onItemClick(data)
            }

            1 -> {
                val element = param as String
                val self = firstArg as AiPromptsBottomSheet
                @Suppress("UNCHECKED_CAST")
                val uniqueList = secondArg as Ref.ObjectRef<ArrayList<Any?>>

                // The param is parsed as ResCategory.Data, and the templates of every category
                // whose id equals the stored category id are appended to the shared list. Nothing
                // is cleared first, so repeated calls or several matching categories add
                // duplicates.
                Gson().fromJson(
                    element,
                    ResCategory.Data::class.java
                ).categories.forEachIndexed { _, categories ->
                    if (categories.id == self.getAppContainer().getPreferences().getCategoryId()) {
                        uniqueList.element.addAll(categories.templates)
                    }
                }
            }

            2 -> {
                val s = param as Int
                val binding = firstArg as RewardAdsSheetBinding
                val self = secondArg as BottomsheetViewRewardAds
                // A positive count shows the ok text, and zero or a negative count shows the
                // watch-ads text; for example, s = 1 gives ok.
                if (s > 0) {
                    binding.btnWatchAds.text = self.getString(R.string.ok)
                } else {
                    binding.btnWatchAds.text = self.getString(R.string.watch_ads)
                }
            }

            3 -> {
                val view = param as View
                val anchorView = firstArg as View
                val self = secondArg as FloatingToolbarView

                // The menu position comes from the anchor and root screen rectangles with a zero
                // offset and is written into the RelativeLayout margins.
                val anchorRect = ViewClickUtils.getRectOnScreen(anchorView)
                val rootRect = ViewClickUtils.getRectOnScreen(self.rootLayout)
                val menu = self.menuWrapper

                val (x, y) = PopupGeometry.calculatePosition(
                    anchorRect,
                    rootRect,
                    menu.width,
                    ViewClickUtils.dpToPx(0f),
                )
                val params = menu.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = x
                params.topMargin = y
                // The same measurements are taken again, but their result is not used
                val anchorRect1 = ViewClickUtils.getRectOnScreen(anchorView)
                val rootRect1 = ViewClickUtils.getRectOnScreen(self.rootLayout)
                menu.width
                menu.height
                ViewClickUtils.dpToPx(0f)
                rootRect1.height()
                // updateViewLayout applies the new margins, then the show task is queued on the
                // root's message queue, so it runs after this callback returns.
                self.rootLayout.updateViewLayout(menu, params)
                self.rootLayout.post(DelayedShowTask(self, 24))

                val rv = self.recyclerView
                rv.scheduleLayoutAnimation()
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                // For example, with a screen 1080 px wide, an anchor whose left edge is 300 is
                // below 540, so the bar counts as left and items slide in from the left.
                val isIconLeftHalf = ViewClickUtils.getRectOnScreen(anchorView).left < screenWidth / 2
                self.isMainBarLeft = isIconLeftHalf
                rv.layoutManager = LinearLayoutManager(
                    /* context = */ rv.context,
                    /* orientation = */ LinearLayoutManager.HORIZONTAL,
                    /* reverseLayout = */ false,
                )
                val anim = if (self.isMainBarLeft) AnimationUtils.loadAnimation(
                    rv.context,
                    R.anim.item_slide_from_left
                ) else AnimationUtils.loadAnimation(rv.context, R.anim.item_slide_from_right)
                val controller = LayoutAnimationController(anim).apply {
                    // The delay is a fraction of the animation's duration between successive
                    // children, and ORDER_NORMAL animates them in their natural order.
                    delay = 0.1f
                    order = LayoutAnimationController.ORDER_NORMAL
                }
                rv.layoutAnimation = controller
                rv.adapter = self.itemAdapter.value
                // A missing key reads as false, and this branch never writes it, so the tooltip
                // shows on each call until the key is stored as true.
                val isShown = self.getAppContainer().getPreferences().sharedPreferences.getBoolean(
                    "key_is_show_tooltip_crop_image", false
                )
                if (!isShown) {
                    TooltipDialog(self.context).show()
                }
            }

            4 -> {
                val menu = param as View
                val anchor = firstArg as View
                val self = secondArg as FloatingMenuView

                // Handles the menu the same way as kind 3, but it posts a different task and sets
                // up no list or animation.
                val anchorRect = ViewClickUtils.getRectOnScreen(anchor)
                val rootRect = ViewClickUtils.getRectOnScreen(self.rootLayout)
                val menuWidth = self.menuWrapper.width
                self.menuWrapper.height
                val (x, y) = PopupGeometry.calculatePosition(
                    anchorRect,
                    rootRect,
                    menuWidth,
                    ViewClickUtils.dpToPx(0f),
                )
                val params = self.menuWrapper.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = x
                params.topMargin = y
                self.rootLayout.updateViewLayout(self.menuWrapper, params)

                self.rootLayout.post(ViewPostTask(self, 12))
            }

            5 -> {
                val response = param as ResBodyData
                val viewModel = firstArg as ChatViewModel
                // The coroutine runs in the scope obtained for this view model and gets the
                // captured message text together with the response.
                val scope = BitmapRecycler.getScope(viewModel)
                val messageText = secondArg as String

                CoroutineLauncher.launch(
                    scope,
                    block = ServerResponseHandler(messageText, response, viewModel, null)
                )
            }

            6 -> {
                val str = param as String
                val recognizedText = firstArg as String
                val self = secondArg as SpeechInputFragment

                // The update runs only when the trimmed input is non-blank and differs from
                // recognizedText, which is compared untrimmed; for example, "  hi " against "hi"
                // trims to equal and is skipped.
                if (!str.isBlank() && str.trim() != recognizedText) {
                    val conversation = self.getSpeechViewModel()
                    val updater = ConversationTitleUpdater(
                        conversation,
                        str.trim(),
                        null,
                    )
                    CoroutineLauncher.launch(
                        conversation.scope,
                        block = updater,
                    )
                }
            }

            7 -> {
                val event = firstArg as SingleLiveEvent<*>
                @Suppress("UNCHECKED_CAST")
                val observer = secondArg as Observer<Any?>

                // The atomic swap from true to false lets one call deliver the value; later calls
                // see false and skip until the flag is set true again.
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(param)
                }
            }

            else -> {
                val page = param as WebPage
                val self = firstArg as WebViewFragment
                val binding = secondArg as TypedHolder
                val logger = self.logger.value
                page.getUrl()
                val webView = binding.secondary as WebView

                // The holder's secondary view is cast to WebView and loads the page's URL.
                webView.loadUrl(page.getUrl())
            }
        }
        // Every branch ends here and returns Unit.
        return Unit
    }
}
