/*
 * Binds the rating dialog's views: cancel and exit texts, a feedback EditText, an image, two
 * layouts and a MaterialRatingBar. The Impl forwards its nine view arguments to the abstract class
 * in the same order, so the two parameter lists must stay aligned.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R
import me.zhanghai.android.materialratingbar.MaterialRatingBar

abstract class DialogCustomRatebarBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnCancel: TextView,
    @JvmField val btnExit: TextView,
    @JvmField val edtMessage: EditText,
    @JvmField val imvRate: ImageView,
    @JvmField val layoutMain: ConstraintLayout,
    @JvmField val layoutPopup: ConstraintLayout,
    @JvmField val ratingBar: MaterialRatingBar,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * This alias returns the edtMessage field on every read.
     */
    val edtFeedback get() = edtMessage

    companion object {
        /**
         * The inflated result is cast to this type; a null result or a different type throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogCustomRatebarBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_custom_ratebar, null, false, null) as DialogCustomRatebarBinding
    }
}

/**
 * Nothing here checks the views; each argument is stored exactly as passed.
 */
class DialogCustomRatebarBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnCancel: TextView,
    btnExit: TextView,
    edtMessage: EditText,
    imvRate: ImageView,
    layoutMain: ConstraintLayout,
    layoutPopup: ConstraintLayout,
    ratingBar: MaterialRatingBar
) : DialogCustomRatebarBinding(
    bindingComponent,
    root,
    btnCancel,
    btnExit,
    edtMessage,
    imvRate,
    layoutMain,
    layoutPopup,
    ratingBar
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // There are ten slots. tvRateTitle, layoutRateContent, tvRateMessage and tvRateHint
            // have no field, and layoutMain has no entry.
            put(R.id.layoutPopup, 1)
            put(R.id.imvRate, 2)
            put(R.id.tvRateTitle, 3)
            put(R.id.layoutRateContent, 4)
            put(R.id.tvRateMessage, 5)
            put(R.id.ratingBar, 6)
            put(R.id.tvRateHint, 7)
            put(R.id.edtMessage, 8)
            put(R.id.btnExit, 9)
            put(R.id.btnCancel, 10)
        }
    }
}

/**
 * Alias name for the abstract rating binding type.
 */
typealias DialogRateBinding = DialogCustomRatebarBinding
