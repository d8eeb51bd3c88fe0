/*
 * Dispatches one of nine UI reactions for a floating bar each time it is invoked as a one-argument
 * callback, with the branch fixed by the kind given at construction. The argument's expected type
 * depends on kind: a Map for kind 2, a List for kind 3 and a Boolean otherwise, so a mismatched
 * argument fails with a ClassCastException. Some branches change the owner's views and layout
 * directly, and others open a bottom sheet, dialog or activity from the owner's context.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsania.aiassistant.ui.activities.MainActivity

/**
 * Holds no state besides owner and kind, so one instance always runs the same branch.
 */
class ChatUiAction(val owner: FloatingMainBar, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val isOnline = arg as Boolean
                // Nothing happens when the flag is false. Only true builds and shows the sheet,
                // using a blank 64x64 ARGB_8888 bitmap and two empty strings.
                if (isOnline) {
                    val view = owner
                    val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                    val callback = IntProvider(22)
                    val context = view.context

                    val bottomSheet = ChatServerBottomSheet(
                        context,
                        bitmap,
                        "",
                        "",
                        callback
                    )

                    bottomSheet.onShowLayout()
                }
            }
            1 -> {
                val show = arg as Boolean
                val binding = owner
                // The value of show is not consulted. The runnable is posted to the owner's
                // handler, so it runs later on that handler's thread rather than inside this call.
                binding.handler.post(FloatingBarRunnable(binding, 14))
            }
            2 -> {
                val map = arg as Map<String, String?>
                val binding = owner
                val rawView = binding.keyboardState.value

                val menuView = rawView as FloatingMenuView
                menuView.menuTitle = null
                val items = menuView.menuItems
                // Clearing before refilling means the menu shows only the entries of the new map,
                // in the map's iteration order.
                items.clear()

                val mapped = map.entries.map { entry ->
                    val key = entry.key
                    val value = entry.value
                    // The third argument is true only for an entry whose key is null, and false
                    // for every other entry.
                    val isCurrent = key == null
                    xs2(key, value, isCurrent)
                }
                items.addAll(mapped)

                val adapter = menuView.menuAdapter.value
                // The adapter receives the same list object that the view keeps in menuItems, and
                // refresh then redraws the view.
                adapter.setItems(items)
                menuView.refresh()
            }
            3 -> {
                val items = arg as List<*>
                val binding = owner
                val rawView = binding.screenState.value
                val menuView = rawView as FloatingListView
                menuView.selectedItem = null
                val dataSource = menuView.items
                // Same replace-then-submit pattern as kind 2: the previous selection and items are
                // dropped, and the adapter gets the view's own list.
                dataSource.clear()
                dataSource.addAll(items)
                val adapter = menuView.listAdapter.value
                adapter.submitItems(dataSource)
                menuView.refreshItems()
            }
            4 -> {
                val visible = arg as Boolean
                // The Boolean is only checked for type, and the fade is reset whatever its value.
                owner.resetFade()
            }
            5 -> {
                val visible = arg as Boolean
                val params = owner.getWindowLayoutParams()
                // The snapped position is computed from the window's current x and y, and its
                // first element decides which screen edge the bar belongs to.
                val position = owner.computeSnapPosition(params.x, params.y)
                val x = position[0]
                val edge = owner.edgeOf(x)
                val metrics = DisplayMetrics()
                owner.getWindowManager().defaultDisplay.getMetrics(metrics)
                // Tools go to the right of the icon when the bar sits on the left half
                val i = if (edge < metrics.widthPixels / 2) 1 else 0
                val binding = arg
                val layout = owner.binding
                if (binding) {
                    // All children are removed first, because addView throws for a view that
                    // already has a parent.
                    layout.parentLayout.removeAllViews()
                    val toolLayout = layout.tools
                    val icon = layout.icon
                    val layoutParams = layout.parentLayout
                    // The order of the children depends on the side. For a 1080-pixel-wide screen
                    // and an edge of 200, 200 < 540 gives i = 1 and the order icon then tools. An
                    // edge of 900 gives tools then icon.
                    if (i != 0) {
                        layoutParams.addView(icon)
                        layoutParams.addView(toolLayout)
                    } else {
                        layoutParams.addView(toolLayout)
                        layoutParams.addView(icon)
                    }
                    UiHelper.show(toolLayout)
                    val animator = ValueAnimator.ofFloat(0.0f, 0.0f)
                    animator.setDuration(300L)
                    animator.addUpdateListener(ToolsAnimatorListener(toolLayout, 0))
                    animator.start()
                    // Both paths call updateLayout and then refreshLayout right after starting the
                    // 300 ms animation, not after it ends.
                    owner.updateLayout()
                    owner.refreshLayout()
                } else {
                    val toolLayout = layout.tools
                    // Hiding animates the tools' translationX from its current value back to 0
                    // over 300 ms. UiHelper.hide is called immediately after the animation starts.
                    val animator = ValueAnimator.ofFloat(toolLayout.translationX, 0.0f)
                    animator.setDuration(300L)
                    animator.addUpdateListener(ToolsAnimatorListener(toolLayout, 1))
                    animator.start()
                    UiHelper.hide(toolLayout)
                    owner.updateLayout()
                    owner.refreshLayout()
                }
                }
            6 -> {
                val visible = arg as Boolean
                val instance = AppController.lazyHolder
                // AppController is initialized before MainActivity is started through UiHelper
                // from the owner's context.
                AppController.initialize()
                val context = owner.context
                UiHelper.startActivityClearTaskDefault(context, MainActivity::class.java)
            }

            7 -> {
                val show = arg as Boolean
                val context = owner.context
                val dialog = InfoDialog(context)
                dialog.show()
           }

            else -> {
                // Any kind outside 0 to 7 lands here and shows a message dialog with the guide
                // title and only a confirm button.
                val show = arg as Boolean
                val context = owner.context
                val builder = MessageDialog(context)
                builder.setTitleText(context.getString(com.anywhere.ai.R.string.title_guide))
                builder.setButtonMode(DialogButtonMode.CONFIRM_ONLY)
                builder.show()
            }
        }
    }
}
