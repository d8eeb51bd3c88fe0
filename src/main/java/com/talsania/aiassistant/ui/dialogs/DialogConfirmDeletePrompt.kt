/*
 * Asks the user to confirm deleting a prompt. The OK and Cancel buttons are both routed through
 * DeletePromptClickAction, with codes 0 and 1, and the action is bound to this dialog.
 * inflateBinding builds the binding by hand. It inflates the layout and looks up each required
 * child in a fixed order. It throws an exception naming the first child it cannot find, so the
 * binding is only created when every required child exists. The no-argument constructor sets
 * restored, which makes initView close the dialog at once instead of showing it with an empty
 * listener.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView
import unnamed.AppViewModel2
import unnamed.DeletePromptClickAction
import unnamed.DialogClickListener
import unnamed.DialogConfirmDeletePromptBinding
import unnamed.ViewBinding
import unnamed.ViewFinder
import unnamed.clickWithDebounce

class DialogConfirmDeletePrompt(
    val onClickDialog: DialogClickListener
) : BaseDialogFragment<AppViewModel2, DialogConfirmDeletePromptBinding>(AppViewModel2::class) {
    /** The form the fragment manager restores with: what was to be deleted is gone, so it closes. */
    constructor() : this(object : DialogClickListener { override fun onConfirmed() {} }) { restored = true }

    /**
     * This initializer runs inside the primary constructor, before the secondary constructor's
     * body sets the flag to true. It therefore ends up true only for the no-argument form.
     */
    private var restored = false

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent, so the root view is handed straight to the binding and is not
        // attached here.
        val view = inflater.inflate(R.layout.dialog_confirm_delete_prompt, null, false)
        // Tracks the id of the first required child that could not be found
        var missingId = R.id.btCancel
        val btCancel = ViewFinder.findChildViewById(R.id.btCancel, view) as AppCompatButton?
        if (btCancel != null) {
            missingId = R.id.btOk
            val btOk = ViewFinder.findChildViewById(R.id.btOk, view) as AppCompatButton?
            if (btOk != null) {
                missingId = R.id.line_topOfButtons
                // The barrier and, further down, view_menuWrapper are only checked for existence.
                // Neither is passed into the binding.
                if ((ViewFinder.findChildViewById(R.id.line_topOfButtons, view) as Barrier?) != null) {
                    missingId = R.id.tvMessage
                    val tvMessage = ViewFinder.findChildViewById(R.id.tvMessage, view) as TextView?
                    if (tvMessage != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                        if (tvTitle != null) {
                            missingId = R.id.view_contentViewWrapper
                            val contentViewWrapper = ViewFinder.findChildViewById(R.id.view_contentViewWrapper, view) as FrameLayout?
                            if (contentViewWrapper != null) {
                                missingId = R.id.view_menuWrapper
                                if ((ViewFinder.findChildViewById(R.id.view_menuWrapper, view) as MaterialCardView?) != null) {
                                    // The root must be a RelativeLayout. Any other root type makes
                                    // this cast throw instead of reaching the missing-view error.
                                    return DialogConfirmDeletePromptBinding(view as RelativeLayout, btCancel, btOk, tvMessage, tvTitle, contentViewWrapper)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package-qualified resource name, so the exception
        // message identifies the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // A restored instance closes before any text or click handler is set up.
        if (restored) return dismissAllowingStateLoss()
        binding.tvTitle.text = getString(R.string.confirm_deletion)
        binding.tvMessage.text = getString(R.string.once_deleted_the_prompt_will_disappear_completely)

        // Code 0 is passed for OK and code 1 for Cancel. DeletePromptClickAction uses this code to
        // decide what a click does.
        binding.btOk.clickWithDebounce(DeletePromptClickAction(this, 0))

        binding.btCancel.clickWithDebounce(DeletePromptClickAction(this, 1))

    }

}
