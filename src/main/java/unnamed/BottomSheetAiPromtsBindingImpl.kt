/*
 * Binds the AI-prompts bottom sheet, exposing its edit button, close icon, list and root layout as
 * fields. The Impl takes the views ready-made and passes them straight up, and its companion maps
 * view ids to slot numbers.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R

abstract class AiPromptsBottomSheetBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnGoToEdit: LinearLayout,
    @JvmField val close: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val viewRoot: ConstraintLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Inflates with no parent and attachToParent false, so the caller must add root to a
         * container itself. The cast throws if the layout yields another binding type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AiPromptsBottomSheetBinding =
            BindingInflater.inflate(inflater, R.layout.bottom_sheet_ai_promts, null, false, null) as AiPromptsBottomSheetBinding
    }
}

class BottomSheetAiPromtsBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnGoToEdit: LinearLayout,
    close: ImageView,
    recyclerView: RecyclerView,
    viewRoot: ConstraintLayout
) : AiPromptsBottomSheetBinding(bindingComponent, root, btnGoToEdit, close, recyclerView, viewRoot) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutAiPromptsSheet, 1)
            put(R.id.tvAiPromptsTitle, 2)
            put(R.id.close, 3)
            put(R.id.recyclerView, 4)
            put(R.id.btnGoToEdit, 5)
        }
    }
}
