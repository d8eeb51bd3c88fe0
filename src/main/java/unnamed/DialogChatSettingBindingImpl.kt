/*
 * Binds the chat-setting dialog's views: back and save controls, two RecyclerViews for length and
 * tone, and an ad frame. The Impl casts slots 1 to 5 of the array from K to these types, in the
 * order given by sViewsWithIds.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R

abstract class DialogChatSettingBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnSave: TextView,
    @JvmField val rvLength: RecyclerView,
    @JvmField val rvTone: RecyclerView,
    @JvmField val layoutAds: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The inflated result is cast to this type; a null result or a different type throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChatSettingBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_chat_setting, null, false, null) as DialogChatSettingBinding
    }
}

class DialogChatSettingBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    DialogChatSettingBinding(null, root,
        bindings[1] as ImageView,
        bindings[2] as TextView,
        bindings[3] as RecyclerView,
        bindings[4] as RecyclerView,
        bindings[5] as FrameLayout) {
    /**
     * 6 counts slots 0 through 5; slot 0 has no table entry.
     */
    constructor(root: View) : this(root, K(root, 6, null, sViewsWithIds))

    init {
        // -1L sets every bit of the dirty mask.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.btnBack, 1)
            put(R.id.btnSave, 2)
            put(R.id.rvLength, 3)
            put(R.id.rvTone, 4)
            put(R.id.layoutAds, 5)
        }
    }
}
