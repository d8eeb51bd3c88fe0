/*
 * Binds the item_promts_main layout. The abstract class exposes the root card, the prompt,
 * favourite and more images, the main layout, the title and description texts and a selection
 * view, and inflates the layout through BindingInflater. The Impl forwards every view and holds
 * the table from view ids to indices.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

abstract class ItemPromtsMainBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val cardViewRoot: MaterialCardView,
    @JvmField val imvPromt: ImageView,
    @JvmField val imvFavorite: ImageView,
    @JvmField val imvMore: ImageView,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val textTitle: TextView,
    @JvmField val tvDescription: TextView,
    @JvmField val viewSelected: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Inflates with no parent and no attach. The cast throws ClassCastException for another
         * binding type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemPromtsMainBinding =
            BindingInflater.inflate(inflater, R.layout.item_promts_main, null, false, null) as ItemPromtsMainBinding
    }
}

/**
 * Passes every view straight to ItemPromtsMainBinding, so the argument order must match that
 * constructor's parameters.
 */
class ItemPromtsMainBindingImpl(
    bindingComponent: Any?,
    root: View,
    cardViewRoot: MaterialCardView,
    imvPromt: ImageView,
    imvFavorite: ImageView,
    imvMore: ImageView,
    mainLayout: ConstraintLayout,
    textTitle: TextView,
    tvDescription: TextView,
    viewSelected: View
) : ItemPromtsMainBinding(
    bindingComponent,
    root,
    cardViewRoot,
    imvPromt,
    imvFavorite,
    imvMore,
    mainLayout,
    textTitle,
    tvDescription,
    viewSelected
) {
    companion object {
        /**
         * Ids take 1 to 9. The two guide ids, 4 and 5, have no field on the binding.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.viewSelected, 1)
            put(R.id.cardViewRoot, 2)
            put(R.id.imvPromt, 3)
            put(R.id.guidePromtStart, 4)
            put(R.id.guidePromtEnd, 5)
            put(R.id.text_title, 6)
            put(R.id.tvDescription, 7)
            put(R.id.imvFavorite, 8)
            put(R.id.imvMore, 9)
        }
    }
}
