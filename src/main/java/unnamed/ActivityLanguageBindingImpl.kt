/*
 * Binds the language screen's views. The abstract class inflates activity_language with no parent
 * and with attach set to false, then casts the result, so a result of another type fails with
 * ClassCastException. The Impl receives each view as a constructor argument and hands it to its
 * field unchanged, with no slot lookup.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.google.android.material.progressindicator.CircularProgressIndicator

abstract class ActivityLanguageBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnAccept2: ImageButton,
    @JvmField val btnBack: ImageView,
    @JvmField val btnSave: LinearLayout,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val loading: CircularProgressIndicator,
    @JvmField val mainLayout: RelativeLayout,
    @JvmField val rvLanguage: RecyclerView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * rcvLanguage returns the same RecyclerView as rvLanguage.
     */
    val rcvLanguage get() = rvLanguage

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLanguageBinding =
            BindingInflater.inflate(inflater, R.layout.activity_language, null, false, null) as ActivityLanguageBinding
    }
}

class ActivityLanguageBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnAccept2: ImageButton,
    btnBack: ImageView,
    btnSave: LinearLayout,
    layoutAds: FrameLayout,
    loading: CircularProgressIndicator,
    mainLayout: RelativeLayout,
    rvLanguage: RecyclerView
) : ActivityLanguageBinding(
    bindingComponent,
    root,
    btnAccept2,
    btnBack,
    btnSave,
    layoutAds,
    loading,
    mainLayout,
    rvLanguage
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutToolbar, 1)
            put(R.id.btnBack, 2)
            put(R.id.btnAccept2, 3)
            put(R.id.loading, 4)
            put(R.id.rvLanguage, 5)
            put(R.id.btnSave, 6)
            put(R.id.tvLanguageTitle, 7)
            put(R.id.layoutAds, 8)
        }
    }
}

typealias LanguageBinding = ActivityLanguageBinding
