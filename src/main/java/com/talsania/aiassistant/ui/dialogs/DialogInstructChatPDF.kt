/*
 * The layout is inflated with no parent, and the close icon only dismisses. The callback runs from
 * onDismiss, so it fires however the dialog is closed, not just from the icon.
 */
package com.talsania.aiassistant.ui.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import com.anywhere.ai.R
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import unnamed.BindingInflater
import unnamed.DialogInstructChatPdfBinding
import unnamed.MainViewModel
import unnamed.ViewBinding
import unnamed.click

/** Tells what the PDF chat (premium) does; closing it runs onDismissCallback. */
class DialogInstructChatPDF : BaseDialogFragment<MainViewModel, DialogInstructChatPdfBinding>(MainViewModel::class) {
    /**
     * Set by the caller after construction and not saved. A dialog recreated by the fragment
     * manager starts with null and calls nothing.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        BindingInflater.inflate(inflater, R.layout.dialog_instruct_chat_pdf, null, false, null) as DialogInstructChatPdfBinding

    override fun initView() {
        binding.imvClose.click { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
