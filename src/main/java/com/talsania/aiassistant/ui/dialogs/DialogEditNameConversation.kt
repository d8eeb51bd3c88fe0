/*
 * Lets the user rename a conversation. It prefills an editable field with the current name and
 * passes OK to DispatchingAction along with the binding. It watches conversationStatus and
 * historyConversations on the view model through DialogEditNameCallback, with codes 0 and 1
 * telling the two apart. The binding is built by hand: required children are looked up in order
 * and an exception names the first missing one. An instance created by the no-argument constructor
 * sets restored and closes in initView without touching the view model.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.datas.models.ConversationData
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView
import unnamed.DispatchingAction
import unnamed.DialogEditNameCallback
import unnamed.DialogEditNameConversationBinding
import unnamed.LiveDataObserver
import unnamed.MainViewModel
import unnamed.ViewBinding
import unnamed.ViewFinder
import unnamed.clickWithDebounce

class DialogEditNameConversation(
    val oldName: ConversationData,
    val onItemChange: (Any?) -> Unit
) : BaseDialogFragment<MainViewModel, DialogEditNameConversationBinding>(MainViewModel::class) {
    /** The form the fragment manager restores with: the conversation is gone, so it closes. */
    constructor() : this(ConversationData(), {}) { restored = true }

    /**
     * The initializer runs in the primary constructor, before the secondary constructor's body
     * sets the flag to true. Only the no-argument form ends up restored.
     */
    private var restored = false
    /**
     * Returns the very object passed in as oldName and copies nothing.
     */
    val conversation: ConversationData get() = oldName

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_edit_name_conversation, null, false)
        // Tracks the id of the first required child that could not be found
        var missingId = R.id.btCancel
        val btCancel = ViewFinder.findChildViewById(R.id.btCancel, view) as AppCompatButton?
        if (btCancel != null) {
            missingId = R.id.btOk
            val btOk = ViewFinder.findChildViewById(R.id.btOk, view) as AppCompatButton?
            if (btOk != null) {
                missingId = R.id.line_topOfButtons
                if ((ViewFinder.findChildViewById(R.id.line_topOfButtons, view) as Barrier?) != null) {
                    // tvNamegroup is looked up as an EditText because it holds the name the user
                    // edits.
                    missingId = R.id.tvNamegroup
                    val tvNamegroup = ViewFinder.findChildViewById(R.id.tvNamegroup, view) as EditText?
                    if (tvNamegroup != null) {
                        missingId = R.id.tvTitle
                        // tvTitle must exist, but unlike the other views it is not kept in the
                        // binding.
                        if ((ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?) != null) {
                            missingId = R.id.view_contentViewWrapper
                            val contentViewWrapper = ViewFinder.findChildViewById(R.id.view_contentViewWrapper, view) as FrameLayout?
                            if (contentViewWrapper != null) {
                                missingId = R.id.view_menuWrapper
                                if ((ViewFinder.findChildViewById(R.id.view_menuWrapper, view) as MaterialCardView?) != null) {
                                    // Only five views are passed on: the root, both buttons, the
                                    // name field and the content wrapper. The barrier, title and
                                    // menu wrapper are existence checks only.
                                    return DialogEditNameConversationBinding(view as RelativeLayout, btCancel, btOk, tvNamegroup, contentViewWrapper)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified name of the first view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        if (restored) return dismissAllowingStateLoss()
        // Both observers use this fragment as lifecycle owner and are registered before the text
        // is filled in. Their callbacks stop when the fragment is destroyed.
        viewModel.value.conversationStatus.observe(this, LiveDataObserver(11, DialogEditNameCallback(this, 0)))
        viewModel.value.historyConversations.observe(this, LiveDataObserver(11, DialogEditNameCallback(this, 1)))
        binding.tvNamegroup.setText(oldName.conversationName)
        // Cancel closes the dialog without calling onItemChange or touching the view model.
        binding.btCancel.clickWithDebounce { dismissAllowingStateLoss() }
        // OK does not dismiss here. Closing, and any call to onItemChange, is left to
        // DispatchingAction or the observer callbacks.
        binding.btOk.clickWithDebounce { DispatchingAction(8, this, binding).invoke() }
    }
}
