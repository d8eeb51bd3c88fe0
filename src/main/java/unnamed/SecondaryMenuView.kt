/*
 * Builds a popup bar menu whose FloatingMenuItem entries MenuAdapter shows as text rows in a
 * RecyclerView spaced by ItemSpacingDecoration. A tap first stores the entry's key in the
 * SelectionHolder shared with the adapter. SecondaryMenuView then saves that key as selectedItem
 * and passes key and icon to onItemSelected. hideMenu hides the wrapper and, once it is laid out,
 * hands it with anchorView to DispatchLambda kind 3. ViewPostTask makes a menu's wrapper visible
 * again.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R

/** An entry of a bar menu: its action key, its label, whether it is the current one, its icon. */
data class FloatingMenuItem(val key: String?, val name: String?, var selected: Boolean, val icon: Int = 0)

/**
 * Other names for the same types, so code may use either name interchangeably.
 */
typealias xs2 = FloatingMenuItem
typealias MenuItem = FloatingMenuItem
typealias MenuPopup = FloatingMenuView
typealias AlternateMenuPopup = SecondaryMenuView
typealias FloatingListView = SecondaryMenuView
typealias ListItemAdapter = MenuAdapter
typealias FloatingToolbarView = SecondaryMenuView

/** The key of the chosen entry of a menu (mode 2: one at a time). */
class SelectionHolder(val mode: Int) {
    /**
     * Set by MenuAdapter on every tap, before onClick runs. Rows read it only while
     * isSelectionRequired is true.
     */
    var selectedKey: String? = null
}

/** Space between a menu's entries. */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * 4 dp in pixels, truncated. At density 2.75 this is 11 px above and below each row, so
     * neighbouring rows are 22 px apart.
     */
    private val space = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, space, 0, space)
    }
}

/** The entries of a bar menu; a tap hands the entry's key and icon to [onClick]. */
class MenuAdapter(
    private val context: Context,
    private var selectionHolder: SelectionHolder,
    private val onClick: (Any?, Any?, RecyclerView.ViewHolder) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When false, only an item's own selected flag makes its row bold. When true, a row whose key
     * equals the holder's selectedKey is bold as well.
     */
    var isSelectionRequired = false
    private val items = ArrayList<Any?>()

    fun attachSelectionHolder(holder: SelectionHolder) {
        selectionHolder = holder
    }

    fun setItems(list: List<Any?>) {
        // Keeps a call with the adapter's own list from clearing it before copying. The whole list
        // is redrawn either way.
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setDataAndNotify(list: ArrayList<*>) = setItems(list)

    fun submitItems(list: List<Any?>) = setItems(list)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 12 dp in pixels: full value on the sides, half on top, bottom and icon gap. At density 2
        // that is 24 px and 12 px.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding / 2
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Entries that are not FloatingMenuItem leave their row as it is.
        val item = items[position] as? FloatingMenuItem ?: return
        val text = holder.itemView as TextView
        text.text = item.name
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        // A null key never matches, so rows without a key are bold only through their own flag.
        val selected = item.selected || (isSelectionRequired && item.key != null && item.key == selectionHolder.selectedKey)
        text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        // The listener is replaced on each bind so it refers to this position's item. Other rows
        // keep their old bold state until the next notify, such as refreshItems.
        text.setOnClickListener {
            selectionHolder.selectedKey = item.key
            onClick(item.key, item.icon, holder)
        }
    }
}

/** The bar's tools menu (crop, bubble, home, close), opened under the bubble. */
class SecondaryMenuView(context: Context) : BaseBottomSheetDialog(context) {
    /**
     * requireViewById throws if the id is missing from layoutView.
     */
    override val rootLayout: RelativeLayout = layoutView.requireViewById(R.id.viewRoot)
    val menuWrapper: View = layoutView.requireViewById(R.id.view_menuWrapper)
    val recyclerView: RecyclerView = layoutView.requireViewById(R.id.rv_menu)
    /** Whether the bar sits on the left half (the tools slide in from the left). */
    var isMainBarLeft = true

    val items = mutableListOf<Any?>()
    var selectedItem: Any? = null
    private val selectionHolder = SelectionHolder(2)
    /**
     * Created in init; a tap stores the key as selectedItem before calling onItemSelected.
     */
    val listAdapter: Lazy<MenuAdapter> = lazy {
        MenuAdapter(context, selectionHolder) { key, icon, _ ->
            selectedItem = key
            onItemSelected?.invoke(key, icon)
        }
    }
    val itemAdapter: Lazy<MenuAdapter> get() = listAdapter

    var anchorView: View? = null
    var onItemSelected: ((Any?, Any?) -> Unit)? = null
    var onFirstItemClick: (() -> Unit)? = null
    var onSecondItemClick: (() -> Unit)? = null

    override val layoutResId: Int get() = R.layout.floating_menu
    override val popupWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val popupHeight: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(context))
            adapter = listAdapter.value
        }
        // A tap on the root around the entries closes the menu.
        rootLayout.setOnClickListener { dismiss() }
    }

    fun refreshItems() = listAdapter.value.notifyDataSetChanged()

    /**
     * Dismissal runs onSecondItemClick, not a row tap.
     */
    override fun onDismissed() {
        onSecondItemClick?.invoke()
    }

    /** On show: the tools are placed by their anchor once laid out (DispatchLambda 3), then shown. */
    override fun hideMenu() {
        onFirstItemClick?.invoke()
        // INVISIBLE rather than GONE, so the wrapper still gets a laid-out size for placement.
        // Without an anchor it stays hidden.
        menuWrapper.visibility = View.INVISIBLE
        val anchor = anchorView ?: return
        menuWrapper.onLayoutReady { DispatchLambda(3, anchor, this)(menuWrapper) }
    }
}

/** 12: the bar's menu, once placed, is shown. */
class ViewPostTask(private val menu: FloatingMenuView, private val kind: Int) : Runnable {
    override fun run() {
        // Reverses the INVISIBLE state a wrapper gets while it is being placed.
        menu.menuWrapper.visibility = View.VISIBLE
    }
}
