/*
 * Holds typed references to the main prompt screen's views: the service switch, the feature
 * buttons, the ad container, the request counter and three lists. FragmentMainPromptBinding
 * declares the fields and an inflate that casts BindingInflater's result for fragment_main_promt.
 * FragmentMainPromtBindingImpl is the concrete class and receives every view through its
 * constructor. The getters and the typealias let code use either spelling of the names.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.talsania.aiassistant.ui.customview.pulltorefresh.PullRefreshLayout

/**
 * The list fields have different types: rcvPromt is a DragDropSwipeRecyclerView, while rcvCategory
 * and rcvPromtNoChange are plain RecyclerViews. swipeRefreshLayout is the custom
 * PullRefreshLayout.
 */
abstract class FragmentMainPromptBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnAnalyze: ConstraintLayout,
    @JvmField val btnAskPics: ConstraintLayout,
    @JvmField val btnFindOnline: ConstraintLayout,
    @JvmField val btnNoAds: ConstraintLayout,
    @JvmField val btnSettingApp: ImageView,
    @JvmField val btnStartService: ConstraintLayout,
    @JvmField val btnWorkPDF: ConstraintLayout,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val layoutCountAskAI: LinearLayout,
    @JvmField val layoutInfo: LinearLayout,
    @JvmField val lottieInfinity: LottieAnimationView,
    @JvmField val mainLayout: RelativeLayout,
    @JvmField val swipeRefreshLayout: PullRefreshLayout,
    @JvmField val rcvCategory: RecyclerView,
    @JvmField val rcvPromt: DragDropSwipeRecyclerView,
    @JvmField val rcvPromtNoChange: RecyclerView,
    @JvmField val switchService: Switch,
    @JvmField val tvCountAskAI: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * refreshLayout, toggleSwitch and rcvPrompt are second names. Each returns the same view as
     * swipeRefreshLayout, switchService and rcvPromt.
     */
    val refreshLayout get() = swipeRefreshLayout
    val toggleSwitch get() = switchService
    val rcvPrompt get() = rcvPromt

    companion object {
        /**
         * There is only the no-parent form, so the root is never attached here; the caller adds
         * it. The cast throws ClassCastException if BindingInflater returns another binding type
         * for this layout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMainPromptBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_main_promt, null, false, null) as FragmentMainPromptBinding
    }
}

/**
 * Passes all eighteen views to the base class unchanged and in the same order. None of them is
 * looked up here.
 */
class FragmentMainPromtBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnAnalyze: ConstraintLayout,
    btnAskPics: ConstraintLayout,
    btnFindOnline: ConstraintLayout,
    btnNoAds: ConstraintLayout,
    btnSettingApp: ImageView,
    btnStartService: ConstraintLayout,
    btnWorkPDF: ConstraintLayout,
    layoutAds: FrameLayout,
    layoutCountAskAI: LinearLayout,
    layoutInfo: LinearLayout,
    lottieInfinity: LottieAnimationView,
    mainLayout: RelativeLayout,
    swipeRefreshLayout: PullRefreshLayout,
    rcvCategory: RecyclerView,
    rcvPromt: DragDropSwipeRecyclerView,
    rcvPromtNoChange: RecyclerView,
    switchService: Switch,
    tvCountAskAI: TextView
) : FragmentMainPromptBinding(
    bindingComponent,
    root,
    btnAnalyze,
    btnAskPics,
    btnFindOnline,
    btnNoAds,
    btnSettingApp,
    btnStartService,
    btnWorkPDF,
    layoutAds,
    layoutCountAskAI,
    layoutInfo,
    lottieInfinity,
    mainLayout,
    swipeRefreshLayout,
    rcvCategory,
    rcvPromt,
    rcvPromtNoChange,
    switchService,
    tvCountAskAI
) {
    companion object {
        /**
         * Maps thirty-five view ids to indexes from 1 to 35. Many of them have no field in the
         * binding, such as layoutHeader, layoutContent, the guide, image and title views, and
         * lottieLoadingPrompt. mainLayout, which has a field, is not in the table.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutHeader, 1)
            put(R.id.btnSettingApp, 2)
            put(R.id.layoutCountAskAI, 3)
            put(R.id.tvCountAskAI, 4)
            put(R.id.lottieInfinity, 5)
            put(R.id.swipeRefreshLayout, 6)
            put(R.id.layoutContent, 7)
            put(R.id.btnStartService, 8)
            put(R.id.guideServiceTop, 9)
            put(R.id.imvService, 10)
            put(R.id.tvServiceTitle, 11)
            put(R.id.tvServiceDescription, 12)
            put(R.id.guideServiceBottom, 13)
            put(R.id.switchService, 14)
            put(R.id.btnAskPics, 15)
            put(R.id.imvAskPics, 16)
            put(R.id.guideAskPics, 17)
            put(R.id.btnAnalyze, 18)
            put(R.id.imvAnalyze, 19)
            put(R.id.guideAnalyze, 20)
            put(R.id.btnFindOnline, 21)
            put(R.id.imvFindOnline, 22)
            put(R.id.guideFindOnline, 23)
            put(R.id.btnWorkPDF, 24)
            put(R.id.imvWorkPDF, 25)
            put(R.id.guideWorkPDF, 26)
            put(R.id.btnNoAds, 27)
            put(R.id.imvNoAds, 28)
            put(R.id.guideNoAds, 29)
            put(R.id.layoutAds, 30)
            put(R.id.rcvCategory, 31)
            put(R.id.layoutInfo, 32)
            put(R.id.rcvPromt, 33)
            put(R.id.rcvPromtNoChange, 34)
            put(R.id.lottieLoadingPrompt, 35)
        }
    }
}

/**
 * FragmentMainPromtBinding and FragmentMainPromptBinding are one type, so the two spellings can be
 * used interchangeably.
 */
typealias FragmentMainPromtBinding = FragmentMainPromptBinding
