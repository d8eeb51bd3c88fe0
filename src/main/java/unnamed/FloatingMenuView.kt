/*
 * Shows a full-screen bottom-sheet menu whose items come from a RecyclerView fed by MenuAdapter,
 * and passes the title and icon of a picked item to onItemSelected. Callers fill menuItems and
 * then call refresh. hideMenu hides the wrapper, then moves it under anchorView once it has been
 * laid out and shows it again. Tapping the root dismisses the sheet, and onDismissed then runs
 * onSecondItemClick.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R

class FloatingMenuView(
    context: Context,
) : BaseBottomSheetDialog(context) {
    override val rootLayout: RelativeLayout = layoutView.requireViewById(R.id.viewRoot)

    val menuWrapper: View = layoutView.requireViewById(R.id.view_menuWrapper)

    private val dismissOnTouch = false

    val menuItems = mutableListOf<FloatingMenuItem>()
    /**
     * The same holder goes to the adapter constructor and to attachSelectionHolder, so both share
     * one selection state.
     */
    private val selectionHolder: SelectionHolder = SelectionHolder(2)
    /**
     * Although this is lazy, init reads value, so the adapter is built during construction.
     */
    val menuAdapter: Lazy<MenuAdapter> = lazy {
        MenuAdapter(context, selectionHolder) { title, iconResId, viewHolder ->
            this.onItemSelected?.invoke(title, iconResId)
        }.apply {
            isSelectionRequired = true
            attachSelectionHolder(selectionHolder)
        }
    }

    /**
     * Receives the title and icon resource id from the adapter callback; the view holder is not
     * passed on.
     */
    var onItemSelected: ((Any?, Any?) -> Unit)? = null

    var anchorView: View? = null

    // Run when the menu opens and when it closes.
    var onFirstItemClick: (() -> Unit)? = null
    var onSecondItemClick: (() -> Unit)? = null

    var menuTitle: String? = null
    override val popupWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val layoutResId: Int
        get() = R.layout.floating_menu
    override val popupHeight: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    init {
        layoutView.requireViewById<RecyclerView>(R.id.rv_menu).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(this.context))
            adapter = menuAdapter.value
        }
        // A tap anywhere on the full-screen root dismisses the sheet.
        rootLayout.setOnClick {
            dismissBottomSheet()
        }
    }

    /** Shows the items again (after menuItems changed). */
    fun refresh() = menuAdapter.value.setItems(menuItems)

    override fun onDismissed() {
        onSecondItemClick?.invoke()
    }

    override fun hideMenu() {
        super.hideMenu()
        onFirstItemClick?.invoke()
        menuWrapper.visibility = View.INVISIBLE
        // With no anchor, the wrapper stays invisible.
        val anchor = anchorView ?: return
        // Place the menu below its anchor once the wrapper has been laid out
        menuWrapper.onLayoutReady {
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            val parentLocation = IntArray(2)
            (menuWrapper.parent as View).getLocationOnScreen(parentLocation)
            // Subtracting the parent's screen x gives a parent-relative x; for example, an anchor
            // at 200 and a parent at 20 give 180.
            menuWrapper.x = (location[0] - parentLocation[0]).toFloat()
            // Sits just under the anchor, e.g. anchor top 300 in the parent with height 48 gives y 348.
            menuWrapper.y = (location[1] + anchor.height - parentLocation[1]).toFloat()
            menuWrapper.visibility = View.VISIBLE
        }
    }
}
