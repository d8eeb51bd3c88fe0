/*
 * A typed view binding for activity_chat. The abstract class exposes the chat screen's 28 views as
 * fields, plus two shorter aliases, and inflate casts BindingInflater's result to it. The Impl
 * fills the fields in order from slots 1 to 28 of a bindings array, and sViewsWithIds gives each
 * view id its slot. Adding a view means adding a field, a cast at the matching slot, an id entry
 * and a larger slot count, all kept in step.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

abstract class ActivityChatBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val layoutCountAskAI: LinearLayout,
    @JvmField val tvCountAskAI: TextView,
    @JvmField val lottieInfinity: LottieAnimationView,
    @JvmField val aniSaleDialog: LottieAnimationView,
    @JvmField val btnChatSetting: ImageView,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val loadingDialog: CircularProgressIndicator,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val layoutCustom: LinearLayout,
    @JvmField val layoutSelectFile: LinearLayout,
    @JvmField val btnAddImage: LinearLayout,
    @JvmField val btnAddPDF: LinearLayout,
    @JvmField val rcvChatMessage: RecyclerView,
    @JvmField val rcvTypingGuide: RecyclerView,
    @JvmField val typingLayout: LinearLayout,
    @JvmField val rcvChatSettingSelected: RecyclerView,
    @JvmField val layoutDataSpecial: ConstraintLayout,
    @JvmField val cardViewImage: MaterialCardView,
    @JvmField val imvFileSend: ImageView,
    @JvmField val cardViewPDF: MaterialCardView,
    @JvmField val imvType: ImageView,
    @JvmField val btnRemoveFile: ImageView,
    @JvmField val cardViewEdt: LinearLayout,
    @JvmField val edtMessage: EditText,
    @JvmField val btnDeleteAll: ImageView,
    @JvmField val btnVoice: ImageView,
    @JvmField val sendBtn: ImageView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * btnSend and imageView are extra names for sendBtn and imvFileSend; both return the same view
     * objects.
     */
    val btnSend get() = sendBtn
    val imageView get() = imvFileSend

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityChatBinding =
            BindingInflater.inflate(inflater, R.layout.activity_chat, null, false, null) as ActivityChatBinding
    }
}

class ActivityChatBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ActivityChatBinding(null, root,
        bindings[1] as ImageView,
        bindings[2] as LinearLayout,
        bindings[3] as TextView,
        bindings[4] as LottieAnimationView,
        bindings[5] as LottieAnimationView,
        bindings[6] as ImageView,
        bindings[7] as FrameLayout,
        bindings[8] as CircularProgressIndicator,
        bindings[9] as NestedScrollView,
        bindings[10] as LinearLayout,
        bindings[11] as LinearLayout,
        bindings[12] as LinearLayout,
        bindings[13] as LinearLayout,
        bindings[14] as RecyclerView,
        bindings[15] as RecyclerView,
        bindings[16] as LinearLayout,
        bindings[17] as RecyclerView,
        bindings[18] as ConstraintLayout,
        bindings[19] as MaterialCardView,
        bindings[20] as ImageView,
        bindings[21] as MaterialCardView,
        bindings[22] as ImageView,
        bindings[23] as ImageView,
        bindings[24] as LinearLayout,
        bindings[25] as EditText,
        bindings[26] as ImageView,
        bindings[27] as ImageView,
        bindings[28] as ImageView) {
    /**
     * The bindings array has 29 slots: one more than the highest index, 28; slot 0 is not read by
     * the fields.
     */
    constructor(root: View) : this(root, K(root, 29, null, sViewsWithIds))

    init {
        // Every dirty bit is set, then invalidateAll runs, before the binding is used.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.btnBack, 1)
            put(R.id.layoutCountAskAI, 2)
            put(R.id.tvCountAskAI, 3)
            put(R.id.lottieInfinity, 4)
            put(R.id.aniSaleDialog, 5)
            put(R.id.btnChatSetting, 6)
            put(R.id.layoutAds, 7)
            put(R.id.loadingDialog, 8)
            put(R.id.scrollView, 9)
            put(R.id.layoutCustom, 10)
            put(R.id.layoutSelectFile, 11)
            put(R.id.btnAddImage, 12)
            put(R.id.btnAddPDF, 13)
            put(R.id.rcvChatMessage, 14)
            put(R.id.rcvTypingGuide, 15)
            put(R.id.typingLayout, 16)
            put(R.id.rcvChatSettingSelected, 17)
            put(R.id.layoutDataSpecial, 18)
            put(R.id.cardViewImage, 19)
            put(R.id.imvFileSend, 20)
            put(R.id.cardViewPDF, 21)
            put(R.id.imvType, 22)
            put(R.id.btnRemoveFile, 23)
            put(R.id.cardViewEdt, 24)
            put(R.id.edtMessage, 25)
            put(R.id.btnDeleteAll, 26)
            put(R.id.btnVoice, 27)
            put(R.id.sendBtn, 28)
        }
    }
}

/**
 * Both aliases name the same binding type, so code under any of the three names shares one class.
 */
typealias ChatBinding = ActivityChatBinding

typealias ChatActivityBinding = ActivityChatBinding
