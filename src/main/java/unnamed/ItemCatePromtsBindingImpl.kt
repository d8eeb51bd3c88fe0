/*
 * Binds the item_cate_promts layout. The abstract class holds the icon, background layout, card
 * and title views as fields and inflates the layout through BindingInflater. The Impl subclass
 * holds the table that maps view ids to indices.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

abstract class ItemCatePromptBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val icon: ImageView,
    @JvmField val layoutBackground: LinearLayout,
    @JvmField val card: MaterialCardView,
    @JvmField val title: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Passes no parent and does not attach the view. The cast throws ClassCastException if
         * BindingInflater returns another binding type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemCatePromptBinding =
            BindingInflater.inflate(inflater, R.layout.item_cate_promts, null, false, null) as ItemCatePromptBinding
    }
}

class ItemCatePromtsBindingImpl(
    bindingComponent: Any?,
    root: View,
    icon: ImageView,
    layoutBackground: LinearLayout,
    card: MaterialCardView,
    title: TextView
) : ItemCatePromptBinding(bindingComponent, root, icon, layoutBackground, card, title) {
    companion object {
        /**
         * Indices 1 to 3 go to layoutBackground, icon and title.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutBackground, 1)
            put(R.id.icon, 2)
            put(R.id.title, 3)
        }
    }
}
