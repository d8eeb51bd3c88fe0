/*
 * Binds the assistant-choice dialog's views. These are a back button, a Gemini card and a GPT
 * card, an accept button and an ad frame. Each card holds a name text and two tag cards, each with
 * a line of text. The Impl casts slots 1 to 15 of the array from K to these fifteen fields. The
 * slot order must match both the superclass parameter order and sViewsWithIds. A slot that holds a
 * different view type throws ClassCastException at construction.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

abstract class DialogChooseAssistantsBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnGemini: MaterialCardView,
    @JvmField val tvGeminiName: TextView,
    @JvmField val cardGeminiFirstTag: MaterialCardView,
    @JvmField val tvGeminiFirstLine: TextView,
    @JvmField val cardGeminiSecondTag: MaterialCardView,
    @JvmField val tvGeminiSecondLine: TextView,
    @JvmField val btnGPT: MaterialCardView,
    @JvmField val tvGptName: TextView,
    @JvmField val cardGptFirstTag: MaterialCardView,
    @JvmField val tvGptFirstLine: TextView,
    @JvmField val cardGptSecondTag: MaterialCardView,
    @JvmField val tvGptSecondLine: TextView,
    @JvmField val btnAccept: MaterialButton,
    @JvmField val layoutAds: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The inflated result is cast to this type; a null result or a different type throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChooseAssistantsBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_choose_assistant, null, false, null) as DialogChooseAssistantsBinding
    }
}

class DialogChooseAssistantBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    DialogChooseAssistantsBinding(null, root,
        bindings[1] as ImageView,
        bindings[2] as MaterialCardView,
        bindings[3] as TextView,
        bindings[4] as MaterialCardView,
        bindings[5] as TextView,
        bindings[6] as MaterialCardView,
        bindings[7] as TextView,
        bindings[8] as MaterialCardView,
        bindings[9] as TextView,
        bindings[10] as MaterialCardView,
        bindings[11] as TextView,
        bindings[12] as MaterialCardView,
        bindings[13] as TextView,
        bindings[14] as MaterialButton,
        bindings[15] as FrameLayout) {
    /**
     * 16 is one past the highest slot, 15; adding a view means raising this count and adding a
     * table entry.
     */
    constructor(root: View) : this(root, K(root, 16, null, sViewsWithIds))

    init {
        // -1L sets all 64 bits of the dirty mask.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Each Gemini entry, in slots 2 to 7, mirrors a GPT entry in slots 8 to 13, six slots
            // apart.
            put(R.id.btnBack, 1)
            put(R.id.btnGemini, 2)
            put(R.id.tvGeminiName, 3)
            put(R.id.cardGeminiFirstTag, 4)
            put(R.id.tvGeminiFirstLine, 5)
            put(R.id.cardGeminiSecondTag, 6)
            put(R.id.tvGeminiSecondLine, 7)
            put(R.id.btnGPT, 8)
            put(R.id.tvGptName, 9)
            put(R.id.cardGptFirstTag, 10)
            put(R.id.tvGptFirstLine, 11)
            put(R.id.cardGptSecondTag, 12)
            put(R.id.tvGptSecondLine, 13)
            put(R.id.btnAccept, 14)
            put(R.id.layoutAds, 15)
        }
    }
}
