/*
 * Binds the user's chat item layout. The abstract binding exposes eight of its views as fields and
 * inflates the layout. The implementation carries the table that maps view ids to binding indices.
 * With such a table, ViewDataBinding.K walks the inflated tree and fills slot N with the view
 * whose id maps to N; slot 0 goes to the root, whose tag starts with "layout".
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

/**
 * Passes localFieldCount 0 to ViewDataBinding because no observable fields are tracked;
 * onFieldChange there always returns false. The eight views arrive already looked up.
 */
abstract class UserContentItemBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnCopy: MaterialCardView,
    @JvmField val cardViewPDF: MaterialCardView,
    @JvmField val imvFileSend: ImageView,
    @JvmField val imvType: ImageView,
    @JvmField val layoutDataSpecial: ConstraintLayout,
    @JvmField val layoutExtension: HorizontalScrollView,
    @JvmField val materialCardView: MaterialCardView,
    @JvmField val txtContent: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Inflates with no parent and attachToParent false, so the caller must add root to a
         * container itself. The cast throws ClassCastException if BindingInflater returns a
         * different binding type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserContentItemBinding =
            BindingInflater.inflate(inflater, R.layout.user_content_item, null, false, null) as UserContentItemBinding
    }
}

class UserContentItemBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnCopy: MaterialCardView,
    cardViewPDF: MaterialCardView,
    imvFileSend: ImageView,
    imvType: ImageView,
    layoutDataSpecial: ConstraintLayout,
    layoutExtension: HorizontalScrollView,
    materialCardView: MaterialCardView,
    txtContent: TextView
) : UserContentItemBinding(
    bindingComponent,
    root,
    btnCopy,
    cardViewPDF,
    imvFileSend,
    imvType,
    layoutDataSpecial,
    layoutExtension,
    materialCardView,
    txtContent
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Numbering starts at 1 because mapViews reserves slot 0 for the root tagged
            // "layout...". messageView, progressUpload and tvQuestionTime get slots even though
            // the binding has no fields for them. An id absent from this table maps to -1 in
            // mapViews and is skipped.
            put(R.id.messageView, 1)
            put(R.id.layoutDataSpecial, 2)
            put(R.id.materialCardView, 3)
            put(R.id.imvFileSend, 4)
            put(R.id.cardViewPDF, 5)
            put(R.id.imvType, 6)
            put(R.id.progressUpload, 7)
            put(R.id.txtContent, 8)
            put(R.id.tvQuestionTime, 9)
            put(R.id.layoutExtension, 10)
            put(R.id.btnCopy, 11)
        }
    }
}
