/*
 * Binds one row of the language list: fields for its clickable container, selection mark, flag and
 * name, and a factory inflating the row without a parent; LanguageAdapter inflates it with a
 * parent instead.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R

abstract class ItemSelectLanguageBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutItem: LinearLayout,
    @JvmField val imvSelect: ImageView,
    @JvmField val imvFlag: ImageView,
    @JvmField val tvLanguage: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Throws ClassCastException if the inflated binding is of another type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSelectLanguageBinding =
            BindingInflater.inflate(inflater, R.layout.item_select_language, null, false, null) as ItemSelectLanguageBinding
    }
}

class ItemSelectLanguageBindingImpl(
    bindingComponent: Any?,
    root: View,
    layoutItem: LinearLayout,
    imvSelect: ImageView,
    imvFlag: ImageView,
    tvLanguage: TextView
) : ItemSelectLanguageBinding(bindingComponent, root, layoutItem, imvSelect, imvFlag, tvLanguage) {
    companion object {
        /**
         * All four views get ids here, numbered 1 to 4 in the order container, flag, name,
         * selection mark.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutItem, 1)
            put(R.id.imvFlag, 2)
            put(R.id.tvLanguage, 3)
            put(R.id.imvSelect, 4)
        }
    }
}
