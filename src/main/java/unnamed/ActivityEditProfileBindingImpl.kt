/*
 * Binds the edit-profile layout's views to typed fields. The abstract class holds the fields and
 * inflates activity_edit_profile through BindingInflater. The Impl passes the root, a slot count
 * and sViewsWithIds to K. It then casts slots 1 to 8 of the returned array into the fields in
 * declaration order, so a slot number in the table and its cast must name the same view.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.anywhere.ai.R

abstract class ActivityEditProfileBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val refresh: SwipeRefreshLayout,
    @JvmField val tvFullName: TextView,
    @JvmField val tvUsername: TextView,
    @JvmField val tvEmail: TextView,
    @JvmField val btnChangeFullname: LinearLayout,
    @JvmField val btnChangePassword: LinearLayout,
    @JvmField val layoutAds: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Both getters return tvFullName itself, so code using inputField or edtFullName reads the
     * very same TextView.
     */
    val inputField get() = tvFullName
    val edtFullName get() = tvFullName

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditProfileBinding =
            BindingInflater.inflate(inflater, R.layout.activity_edit_profile, null, false, null) as ActivityEditProfileBinding
    }
}

class ActivityEditProfileBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ActivityEditProfileBinding(null, root,
        bindings[1] as ImageView,
        bindings[2] as SwipeRefreshLayout,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[5] as TextView,
        bindings[6] as LinearLayout,
        bindings[7] as LinearLayout,
        bindings[8] as FrameLayout) {
    /**
     * The count 9 is one past the highest slot, 8, in sViewsWithIds.
     */
    constructor(root: View) : this(root, K(root, 9, null, sViewsWithIds))

    init {
        // -1L sets every bit of the flags before invalidateAll runs.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.btnBack, 1)
            put(R.id.refresh, 2)
            put(R.id.tvFullName, 3)
            put(R.id.tvUsername, 4)
            put(R.id.tvEmail, 5)
            put(R.id.btnChangeFullname, 6)
            put(R.id.btnChangePassword, 7)
            put(R.id.layoutAds, 8)
        }
    }
}

typealias EditProfileBinding = ActivityEditProfileBinding
