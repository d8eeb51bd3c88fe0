package com.talsania.aiassistant.ui.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import com.anywhere.ai.R
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import unnamed.BindingInflater
import unnamed.CountDownTickHandler
import unnamed.DialogInstructQuickActionBinding
import unnamed.MainViewModel
import unnamed.ViewBinding
import unnamed.click

/**
 * Tells about the quick action (the floating chat). The close button works once a 3-second
 * countdown is over; accepting runs onAccept; closing in any way runs onDismiss.
 */
class DialogInstructQuickAction : BaseDialogFragment<MainViewModel, DialogInstructQuickActionBinding>(MainViewModel::class) {
    var onAccept: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var countdownStarted = false

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        BindingInflater.inflate(inflater, R.layout.dialog_instruct_quick_action, null, false, null) as DialogInstructQuickActionBinding

    override fun initView() {
        CountDownTickHandler(this, 0).start()
        binding.imvClose.click { if (countdownStarted) dismiss() }
        binding.btnAccept.click {
            onAccept?.invoke()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
