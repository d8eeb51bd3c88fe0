package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

/**
 * Holds typed references to an answer item: the text, plus copy and re-ask cards. The companion's
 * inflate casts BindingInflater's result for gpt_content_item, and GptContentItemBindingImpl fills
 * the fields.
 */
abstract class GptContentItemBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnCopy: MaterialCardView,
    @JvmField val btnReask: MaterialCardView,
    @JvmField val txtContent: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GptContentItemBinding =
            BindingInflater.inflate(inflater, R.layout.gpt_content_item, null, false, null) as GptContentItemBinding
    }
}

/**
 * Passes the three views through unchanged; the table below is the only other member.
 */
class GptContentItemBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnCopy: MaterialCardView,
    btnReask: MaterialCardView,
    txtContent: TextView
) : GptContentItemBinding(bindingComponent, root, btnCopy, btnReask, txtContent) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Eight entries, but only txtContent, btnCopy and btnReask have fields. The assistant
            // image, name, message container, answer time and action row do not.
            put(R.id.imvAssistant, 1)
            put(R.id.tvAssistantName, 2)
            put(R.id.messageView, 3)
            put(R.id.txtContent, 4)
            put(R.id.tvAnswerTime, 5)
            put(R.id.layoutAnswerActions, 6)
            put(R.id.btnCopy, 7)
            put(R.id.btnReask, 8)
        }
    }
}
