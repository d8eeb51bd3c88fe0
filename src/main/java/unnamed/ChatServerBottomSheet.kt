/*
 * Shows a full-screen chat bottom sheet whose message list and loading state follow a
 * ChatServerViewModel. The init block looks up every required view, builds the binding and
 * attaches the list adapter and layout manager. It then observes the view model's history, loading
 * and event data and the shared chat session's responses, and hands the initial text and bitmap to
 * a history-load task. Closing always goes through animateOut, which slides the sheet away first
 * and calls the base close only when the animation ends.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

/**
 * The initial text and optional bitmap are used only during init, where they go to the
 * history-load task; promptId and onSubmit are kept as public properties.
 */
class ChatServerBottomSheet(
    context: Context,
    bitmap: Bitmap?,
    text: String,
    val promptId: String,
    val onSubmit: (String) -> Unit
) : BaseBottomSheetDialog(context) {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Starts false and is read once at the end of init to decide whether the image preview row is
     * shown or hidden.
     */
    var hasImage = false
    /**
     * The adapter is installed on rcvContainer in init, so the message list renders through this
     * instance.
     */
    val messageAdapter = ChatMessageAdapter(false, ChatAdapterCallback(this, context))
    /**
     * The manager is set to stack from the end before it is attached to the list.
     */
    val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    val binding: ChatServerBinding

    init {
        val root = rootLayout
        // The message includes the full resource name of the missing id, so a broken layout points
        // straight at the view that is absent.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every view of the layout must be present; the first missing one is reported
        val btnDeleteAll = ViewLookup.findChildViewById(R.id.btnDeleteAll, root) as ImageView?
            ?: throw missingView(R.id.btnDeleteAll)
        val btnRemoveFile = ViewLookup.findChildViewById(R.id.btnRemoveFile, root) as ImageView?
            ?: throw missingView(R.id.btnRemoveFile)
        // Lookups whose result is not kept only check that the view exists, and throw if it does
        // not.
        ViewLookup.findChildViewById(R.id.cardViewEdt, root) as LinearLayout?
            ?: throw missingView(R.id.cardViewEdt)
        ViewLookup.findChildViewById(R.id.eTContainer, root) as LinearLayout?
            ?: throw missingView(R.id.eTContainer)
        val edtChat = ViewLookup.findChildViewById(R.id.edtChat, root) as EditText?
            ?: throw missingView(R.id.edtChat)
        val imvFileSend = ViewLookup.findChildViewById(R.id.imvFileSend, root) as ImageView?
            ?: throw missingView(R.id.imvFileSend)
        val layoutBack: View = ViewLookup.findChildViewById(R.id.layoutBack, root)
            ?: throw missingView(R.id.layoutBack)
        ViewLookup.findChildViewById(R.id.layoutChatServer, root) as ConstraintLayout?
            ?: throw missingView(R.id.layoutChatServer)
        val layoutDataSpecial = ViewLookup.findChildViewById(R.id.layoutDataSpecial, root) as ConstraintLayout?
            ?: throw missingView(R.id.layoutDataSpecial)
        val layoutView: View = ViewLookup.findChildViewById(R.id.layoutView, root)
            ?: throw missingView(R.id.layoutView)
        ViewLookup.findChildViewById(R.id.materialCardView, root) as MaterialCardView?
            ?: throw missingView(R.id.materialCardView)
        val rcvContainer = ViewLookup.findChildViewById(R.id.rcvContainer, root) as RecyclerView?
            ?: throw missingView(R.id.rcvContainer)
        val sendBtn = ViewLookup.findChildViewById(R.id.sendBtn, root) as ImageView?
            ?: throw missingView(R.id.sendBtn)
        val svContainer = ViewLookup.findChildViewById(R.id.svContainer, root) as NestedScrollView?
            ?: throw missingView(R.id.svContainer)
        val typingLayout = ViewLookup.findChildViewById(R.id.typingLayout, root) as LinearLayout?
            ?: throw missingView(R.id.typingLayout)
        ViewLookup.findChildViewById(R.id.typingTextView, root) as TextView?
            ?: throw missingView(R.id.typingTextView)

        // The root must be a ConstraintLayout or this cast throws; the same root fills two slots
        // in the binding.
        val rootConstraint = root as ConstraintLayout
        binding = ChatServerBinding(
            rootConstraint, btnDeleteAll, btnRemoveFile, edtChat, imvFileSend, layoutBack,
            layoutDataSpecial, layoutView, rcvContainer, sendBtn, svContainer, typingLayout, rootConstraint
        )

        // The view model is created on the first value access, which happens when the first
        // observer below is attached, not here.
        val viewModelLazy = lazy(ChatServerSheetAction(this, 2))
        layoutManager.stackFromEnd = true // Fill the list from the bottom
        rcvContainer.layoutManager = layoutManager
        rcvContainer.adapter = messageAdapter

        // All three observers are tied to the sheet's lifecycle owner, so they stop delivering
        // when that owner is destroyed.
        val owner = lifecycleOwner
        (viewModelLazy.value as ChatServerViewModel).historyData.observe(owner, ObserverWrapper(5, TargetAction(this, 4)))
        (viewModelLazy.value as ChatServerViewModel).loadingData.observe(owner, ObserverWrapper(5, TargetAction(binding, 2)))
        (viewModelLazy.value as ChatServerViewModel).eventData.observe(owner, ObserverWrapper(5, SimpleAction(5)))

        layoutBack.onSafeClick(ChatServerSheetAction(this, 3))
        layoutView.onSafeClick(ChatServerSheetAction(this, 1))

        val viewModel = viewModelLazy.value as ChatServerViewModel
        // Loading runs on the view model's own scope and receives the initial text and bitmap.
        CoroutineLauncher.launch(viewModel.scope, null, null, ChatHistoryLoadTask(viewModel, text, bitmap, null), 3)

        if (text.length != 0) {
            viewModelLazy.value as ChatServerViewModel
        }

        // This task runs on a new scope built on the background dispatcher, separate from the view
        // model's scope.
        CoroutineLauncher.launch(ScopeFactory.create(AppDispatchers.background), null, null, ChatServerSheetTask(this, null), 3)

        appViewModel().chatSession().responseData.observe(lifecycleOwner, ObserverWrapper(5, TargetAction(this, 1)))

        // With an image, the preview row is shown, the bitmap is loaded into imvFileSend through
        // Glide and the input is cleared; otherwise the row is removed from layout.
        if (hasImage) {
            layoutDataSpecial.visible()
            Glide.with(context).load(bitmap).into(imvFileSend)
            edtChat.setText("")
        } else layoutDataSpecial.gone()

        btnRemoveFile.onSafeClick(PairAction(3, binding, this))

        btnDeleteAll.onSafeClick(BindingAction(binding, 3))

        edtChat.addTextChangedListener(ChatTextWatcher(binding, 0))

        // The send action receives the binding, the sheet, the original bitmap and the context.
        sendBtn.onSafeClick(SendClickAction(0, binding, this, bitmap, context))
    }

    override fun onShowLayout() {
        super.onShowLayout()
        // A new global layout listener is added on every call, so each show registers another one.
        binding.sheetContainer.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 2))
    }

    /**
     * The dialog view is hidden at once, while the sheet slides down; the base close runs only
     * after the slide, so the sheet stays attached while it moves.
     */
    override fun animateOut() {
        dialogView.hide()
        // Keeping the base close in a lambda defers it to the animator's end listener instead of
        // closing right away.
        val onEnd = { super.animateOut() }
        val binding = this.binding
        // Slide the sheet down by its own height before closing it
        val animator = ObjectAnimator.ofFloat(
            binding.sheetContainer, "translationY", 0.0f, binding.sheetContainer.height.toFloat()
        )
        // For example, a sheet 800 px tall moves from translationY 0 to 800 over 300 ms, then the
        // base close runs.
        animator.duration = 300L
        animator.addListener(AnimatorEndListener(onEnd, 2))
        animator.start()
    }

    /**
     * The sheet can expand and takes the full width and height of its parent.
     */
    override fun isExpandable() = true

    override fun getWidthMode() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeightMode() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId(): Int {
        return R.layout.bottom_sheet_chat_server
    }

    /**
     * Returning true consumes the back press, so the default dismissal never runs and closing
     * always goes through the slide animation.
     */
    override fun onBackPressed(): Boolean {
        animateOut()
        return true
    }
}
