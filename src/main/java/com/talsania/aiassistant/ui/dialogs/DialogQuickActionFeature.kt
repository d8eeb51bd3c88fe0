package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import unnamed.CountDownTickHandler
import unnamed.DialogQuickActionFeatureBinding
import unnamed.MainViewModel
import unnamed.QuickActionDismissAction
import unnamed.ViewBinding
import unnamed.click

/**
 * Offered when the free chats are used up: the quick action. The close button works once a
 * 3-second countdown is over; accepting runs onAccept.
 */
class DialogQuickActionFeature : BaseDialogFragment<MainViewModel, DialogQuickActionFeatureBinding>(MainViewModel::class) {
    var onAccept: (() -> Unit)? = null
    var countdownStarted = false

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = DialogQuickActionFeatureBinding.inflate(inflater)

    override fun initView() {
        CountDownTickHandler(this, 1).start()
        val close = QuickActionDismissAction(this, 0)
        val accept = QuickActionDismissAction(this, 2)
        binding.imvClose.click { close() }
        binding.btnAccept.click { accept() }
    }
}
