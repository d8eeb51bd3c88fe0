/*
 * Binds the chat history screen. An abstract data binding exposes the settings button, premium
 * card, ad slot, empty view, pull-to-refresh layout and history list, and its subclass passes the
 * views it is given straight through. inflate builds fragment_history_group_chat through
 * BindingInflater and casts the result. A static table numbers the layout's ids from 1 to 15.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView
import com.talsania.aiassistant.ui.customview.pulltorefresh.PullRefreshLayout

abstract class HistoryGroupChatFragmentBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnSettingApp: ImageView,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val layoutEmptyView: ConstraintLayout,
    @JvmField val layoutPremium: MaterialCardView,
    @JvmField val metaElevation: NestedScrollView,
    @JvmField val srLayout: PullRefreshLayout,
    @JvmField val rvHistory: RecyclerView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * swipeRefresh and rcvGroupChat are other names for srLayout and rvHistory. The chat home
     * binding also has rcvGroupChat, so both screens' lists can be reached by one name.
     */
    val swipeRefresh get() = srLayout
    val rcvGroupChat get() = rvHistory

    companion object {
        /**
         * Inflates with no parent and without attaching. A result that is not a
         * HistoryGroupChatFragmentBinding fails the cast with ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HistoryGroupChatFragmentBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_history_group_chat, null, false, null) as HistoryGroupChatFragmentBinding
    }
}

class FragmentHistoryGroupChatBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnSettingApp: ImageView,
    layoutAds: FrameLayout,
    layoutEmptyView: ConstraintLayout,
    layoutPremium: MaterialCardView,
    metaElevation: NestedScrollView,
    srLayout: PullRefreshLayout,
    rvHistory: RecyclerView
) : HistoryGroupChatFragmentBinding(
    bindingComponent,
    root,
    btnSettingApp,
    layoutAds,
    layoutEmptyView,
    layoutPremium,
    metaElevation,
    srLayout,
    rvHistory
) {
    companion object {
        /**
         * Numbers the ids from 1 to 15 without gaps. The header, icons and texts get numbers even
         * though the binding has no field for them.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutHeader, 1)
            put(R.id.btnSettingApp, 2)
            put(R.id.layoutPremium, 3)
            put(R.id.imvPremiumIcon, 4)
            put(R.id.imvPremiumArrow, 5)
            put(R.id.imvHistoryIcon, 6)
            put(R.id.tvHistoryTitle, 7)
            put(R.id.tvHistorySubtitle, 8)
            put(R.id.srLayout, 9)
            put(R.id.metaElevation, 10)
            put(R.id.rvHistory, 11)
            put(R.id.layoutEmptyView, 12)
            put(R.id.imvEmptyHistory, 13)
            put(R.id.tvEmptyHistory, 14)
            put(R.id.layoutAds, 15)
        }
    }
}

/**
 * Lets callers refer to the abstract binding as HistoryGroupChatBinding.
 */
typealias HistoryGroupChatBinding = HistoryGroupChatFragmentBinding
