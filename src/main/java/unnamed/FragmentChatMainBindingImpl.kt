/*
 * Binds the chat home screen's layout. An abstract data binding exposes its buttons, prompt cards,
 * counters, ad slot and chat list as fields, and a subclass fills them. inflate on the abstract
 * class builds the layout through BindingInflater and casts the result. The subclass gets every
 * view except tvPrompt from its caller and looks that one up in the root itself. A static table
 * numbers the layout's ids from 1 to 47, including views that get no field.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

/**
 * Holds the screen's views as public fields. Each of the four prompt cards comes as a button with
 * its icon, title and description. tvPrompt is the last parameter, so subclasses supply it after
 * the list and the prompt texts.
 */
abstract class ChatMainFragmentBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnAnalyze: ConstraintLayout,
    @JvmField val btnAskPics: ConstraintLayout,
    @JvmField val btnFindOnline: ConstraintLayout,
    @JvmField val btnNoAds: ConstraintLayout,
    @JvmField val btnPrompt1: LinearLayout,
    @JvmField val btnPrompt2: LinearLayout,
    @JvmField val btnPrompt3: LinearLayout,
    @JvmField val btnPrompt4: LinearLayout,
    @JvmField val btnSettingApp: ImageView,
    @JvmField val btnWorkPDF: ConstraintLayout,
    @JvmField val ivPromptIcon: ImageView,
    @JvmField val ivSecPromptIcon: ImageView,
    @JvmField val ivThirdPromptIcon: ImageView,
    @JvmField val ivLastPromptIcon: ImageView,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val layoutCountAskAI: LinearLayout,
    @JvmField val layoutEmptyView: ConstraintLayout,
    @JvmField val layoutPremium: MaterialCardView,
    @JvmField val lottieInfinity: LottieAnimationView,
    @JvmField val mainLayout: RelativeLayout,
    @JvmField val rvChat: RecyclerView,
    @JvmField val tvCountAskAI: TextView,
    @JvmField val tvPromptDescription: TextView,
    @JvmField val tvPromptSecDescription: TextView,
    @JvmField val tvPromptThirdDescription: TextView,
    @JvmField val tvPromptLastDescription: TextView,
    @JvmField val tvPromptTitle: TextView,
    @JvmField val tvPromptSecTitle: TextView,
    @JvmField val tvPromptThirdTitle: TextView,
    @JvmField val tvPromptLastTitle: TextView,
    @JvmField val tvPrompt: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    // Another name for rvChat. The history binding also defines rcvGroupChat, so code that reaches
    // a list through that name can treat both screens alike.
    val rcvGroupChat get() = rvChat

    companion object {
        /**
         * Inflates fragment_chat_main with no parent and without attaching it. If BindingInflater
         * returns anything other than a ChatMainFragmentBinding, the cast throws
         * ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatMainFragmentBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_chat_main, null, false, null) as ChatMainFragmentBinding
    }
}

/**
 * Passes every view it is given straight to the parent in the same order. tvPrompt is found with
 * requireViewById on root, which throws IllegalArgumentException when the layout has no view with
 * that id, so the binding cannot be built without it.
 */
class FragmentChatMainBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnAnalyze: ConstraintLayout,
    btnAskPics: ConstraintLayout,
    btnFindOnline: ConstraintLayout,
    btnNoAds: ConstraintLayout,
    btnPrompt1: LinearLayout,
    btnPrompt2: LinearLayout,
    btnPrompt3: LinearLayout,
    btnPrompt4: LinearLayout,
    btnSettingApp: ImageView,
    btnWorkPDF: ConstraintLayout,
    ivPromptIcon: ImageView,
    ivSecPromptIcon: ImageView,
    ivThirdPromptIcon: ImageView,
    ivLastPromptIcon: ImageView,
    layoutAds: FrameLayout,
    layoutCountAskAI: LinearLayout,
    layoutEmptyView: ConstraintLayout,
    layoutPremium: MaterialCardView,
    lottieInfinity: LottieAnimationView,
    mainLayout: RelativeLayout,
    rvChat: RecyclerView,
    tvCountAskAI: TextView,
    tvPromptDescription: TextView,
    tvPromptSecDescription: TextView,
    tvPromptThirdDescription: TextView,
    tvPromptLastDescription: TextView,
    tvPromptTitle: TextView,
    tvPromptSecTitle: TextView,
    tvPromptThirdTitle: TextView,
    tvPromptLastTitle: TextView
) : ChatMainFragmentBinding(
    bindingComponent,
    root,
    btnAnalyze,
    btnAskPics,
    btnFindOnline,
    btnNoAds,
    btnPrompt1,
    btnPrompt2,
    btnPrompt3,
    btnPrompt4,
    btnSettingApp,
    btnWorkPDF,
    ivPromptIcon,
    ivSecPromptIcon,
    ivThirdPromptIcon,
    ivLastPromptIcon,
    layoutAds,
    layoutCountAskAI,
    layoutEmptyView,
    layoutPremium,
    lottieInfinity,
    mainLayout,
    rvChat,
    tvCountAskAI,
    tvPromptDescription,
    tvPromptSecDescription,
    tvPromptThirdDescription,
    tvPromptLastDescription,
    tvPromptTitle,
    tvPromptSecTitle,
    tvPromptThirdTitle,
    tvPromptLastTitle,
    root.requireViewById<TextView>(R.id.tvPrompt)
) {
    companion object {
        /**
         * Pairs each layout id with a number from 1 to 47, with no gaps or repeats. The table also
         * lists views that have no field here, such as layoutHeader, the guides and the images,
         * while tvPrompt and mainLayout are not in it.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutHeader, 1)
            put(R.id.btnSettingApp, 2)
            put(R.id.layoutCountAskAI, 3)
            put(R.id.tvCountAskAI, 4)
            put(R.id.lottieInfinity, 5)
            put(R.id.layoutHeaderEnd, 6)
            put(R.id.layoutPremium, 7)
            put(R.id.imvPremium, 8)
            put(R.id.imvHeaderLogo, 9)
            put(R.id.imvGreeting, 10)
            put(R.id.tvGreeting, 11)
            put(R.id.tvGreetingHint, 12)
            // Each of the five action buttons takes three numbers in a row (button, image, guide),
            // so together they cover 13 to 27, from btnAskPics to btnNoAds.
            put(R.id.btnAskPics, 13)
            put(R.id.imvAskPics, 14)
            put(R.id.guideAskPics, 15)
            put(R.id.btnAnalyze, 16)
            put(R.id.imvAnalyze, 17)
            put(R.id.guideAnalyze, 18)
            put(R.id.btnFindOnline, 19)
            put(R.id.imvFindOnline, 20)
            put(R.id.guideFindOnline, 21)
            put(R.id.btnWorkPDF, 22)
            put(R.id.imvWorkPDF, 23)
            put(R.id.guideWorkPDF, 24)
            put(R.id.btnNoAds, 25)
            put(R.id.imvNoAds, 26)
            put(R.id.guideNoAds, 27)
            put(R.id.layoutAds, 28)
            // Each prompt card takes four numbers in a row (button, icon, title, description): 29
            // to 32 for the first card, up to 41 to 44 for the fourth.
            put(R.id.btnPrompt1, 29)
            put(R.id.ivPromptIcon, 30)
            put(R.id.tvPromptTitle, 31)
            put(R.id.tvPromptDescription, 32)
            put(R.id.btnPrompt2, 33)
            put(R.id.ivSecPromptIcon, 34)
            put(R.id.tvPromptSecTitle, 35)
            put(R.id.tvPromptSecDescription, 36)
            put(R.id.btnPrompt3, 37)
            put(R.id.ivThirdPromptIcon, 38)
            put(R.id.tvPromptThirdTitle, 39)
            put(R.id.tvPromptThirdDescription, 40)
            put(R.id.btnPrompt4, 41)
            put(R.id.ivLastPromptIcon, 42)
            put(R.id.tvPromptLastTitle, 43)
            put(R.id.tvPromptLastDescription, 44)
            // The chat list and its empty view come last, at 45 to 47, after the ad slot at 28 and
            // the prompt cards.
            put(R.id.rvChat, 45)
            put(R.id.layoutEmptyView, 46)
            put(R.id.imvEmptyChat, 47)
        }
    }
}
