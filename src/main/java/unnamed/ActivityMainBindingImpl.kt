/*
 * Binds the main screen: a pager, an ad slot and a bottom navigation bar. The Impl takes slots 1
 * to 3 from the array K returns and wraps slot 3 in MainBottomNavBinding. That class's bind looks
 * up each navigation child by id under that view. Callers reach the bar through bottomNav or
 * layoutTabs, which return the same binding.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

abstract class MainActivityBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val viewPager2: ViewPager,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val bottomNav: MainBottomNavBinding,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * viewPager returns viewPager2 itself, which is a ViewPager as declared.
     */
    val viewPager get() = viewPager2
    val layoutTabs get() = bottomNav

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainActivityBinding =
            BindingInflater.inflate(inflater, R.layout.activity_main, null, false, null) as MainActivityBinding
    }
}

class ActivityMainBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    MainActivityBinding(null, root,
        bindings[1] as ViewPager,
        bindings[2] as FrameLayout,
        MainBottomNavBinding.bind(bindings[3] as View)) {
    /**
     * The count 4 is one past the highest slot, 3, in sViewsWithIds.
     */
    constructor(root: View) : this(root, K(root, 4, null, sViewsWithIds))

    init {
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.viewPager2, 1)
            put(R.id.layoutAds, 2)
            // Slot 3 must hold the bar's root view, because the Impl hands bindings[3] to
            // MainBottomNavBinding.bind.
            put(R.id.bottomNav, 3)
        }
    }
}

/** The views inside bottomNav of activity_main. */
class MainBottomNavBinding(
    private val rootView: LinearLayout,
    @JvmField val chatContainer: LinearLayout,
    @JvmField val cardViewEdt: MaterialCardView,
    @JvmField val btnNavToChat: FrameLayout,
    @JvmField val aniChatActive: LottieAnimationView,
    @JvmField val viewChatInactive: ImageView,
    @JvmField val btnNavToPrompt: FrameLayout,
    @JvmField val aniPromptActive: LottieAnimationView,
    @JvmField val viewPromptInactive: ImageView,
    @JvmField val btnNavToHistory: FrameLayout,
    @JvmField val aniHistoryActive: LottieAnimationView,
    @JvmField val viewHistoryInactive: ImageView,
) : ViewBinding {
    /**
     * Returns the LinearLayout that bind received, so the bar's root is the bottomNav view of
     * activity_main.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * bind casts the view to LinearLayout, which throws ClassCastException for any other type.
         * View.requireViewById throws IllegalArgumentException when an id is missing. A layout
         * lacking any of the eleven children therefore fails here instead of leaving a null field.
         */
        @JvmStatic
        fun bind(view: View): MainBottomNavBinding = MainBottomNavBinding(
                view as LinearLayout,
                view.requireViewById<LinearLayout>(R.id.chatContainer),
                view.requireViewById<MaterialCardView>(R.id.cardViewEdt),
                view.requireViewById<FrameLayout>(R.id.btnNavToChat),
                view.requireViewById<LottieAnimationView>(R.id.aniChatActive),
                view.requireViewById<ImageView>(R.id.viewChatInactive),
                view.requireViewById<FrameLayout>(R.id.btnNavToPrompt),
                view.requireViewById<LottieAnimationView>(R.id.aniPromptActive),
                view.requireViewById<ImageView>(R.id.viewPromptInactive),
                view.requireViewById<FrameLayout>(R.id.btnNavToHistory),
                view.requireViewById<LottieAnimationView>(R.id.aniHistoryActive),
                view.requireViewById<ImageView>(R.id.viewHistoryInactive)
            )
    }
}
