/*
 * A typed view binding for activity_add_prompt. The abstract class holds each view as a field, and
 * inflate casts BindingInflater's result to it. The Impl fills those fields from a bindings array,
 * reading the slot that sViewsWithIds gives each view id.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R

abstract class ActivityAddPromptBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnSave: TextView,
    @JvmField val rvCategory: RecyclerView,
    @JvmField val btnAddIcon: LinearLayout,
    @JvmField val imgIcon: ImageView,
    @JvmField val viewWarningIcon: TextView,
    @JvmField val edtPromptName: EditText,
    @JvmField val viewWarningName: TextView,
    @JvmField val edtPromptDescription: EditText,
    @JvmField val viewWarningDescription: TextView,
    @JvmField val edtPromptCommands: EditText,
    @JvmField val viewWarningCommand: TextView,
    @JvmField val tvWatchAd: TextView,
    @JvmField val layoutAds: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Another name for edtPromptCommands.
     */
    val edtPromptCommand get() = edtPromptCommands

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAddPromptBinding =
            BindingInflater.inflate(inflater, R.layout.activity_add_prompt, null, false, null) as ActivityAddPromptBinding
    }
}

class ActivityAddPromptBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ActivityAddPromptBinding(null, root,
        bindings[1] as ImageView,
        bindings[2] as TextView,
        bindings[3] as RecyclerView,
        bindings[4] as LinearLayout,
        bindings[5] as ImageView,
        bindings[6] as TextView,
        bindings[7] as EditText,
        bindings[8] as TextView,
        bindings[9] as EditText,
        bindings[10] as TextView,
        bindings[11] as EditText,
        bindings[12] as TextView,
        bindings[13] as TextView,
        bindings[14] as FrameLayout) {
    /**
     * The bindings array has 15 slots: the fields use slots 1 to 14, and slot 0 is not read here.
     */
    constructor(root: View) : this(root, K(root, 15, null, sViewsWithIds))

    init {
        // -1L sets every dirty bit before invalidateAll.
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
            put(R.id.rvCategory, 3)
            put(R.id.btnAddIcon, 4)
            put(R.id.imgIcon, 5)
            put(R.id.viewWarningIcon, 6)
            put(R.id.edtPromptName, 7)
            put(R.id.viewWarningName, 8)
            put(R.id.edtPromptDescription, 9)
            put(R.id.viewWarningDescription, 10)
            put(R.id.edtPromptCommands, 11)
            put(R.id.viewWarningCommand, 12)
            put(R.id.tvWatchAd, 13)
            put(R.id.layoutAds, 14)
        }
    }
}
