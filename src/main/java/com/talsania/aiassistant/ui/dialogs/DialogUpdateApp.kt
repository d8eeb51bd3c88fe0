package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import unnamed.AppConfig
import unnamed.AppViewModel
import unnamed.DialogUpdateAction
import unnamed.DialogUpdateAppBinding
import unnamed.PreferenceHelper
import unnamed.click
import unnamed.hide
import unnamed.show

class DialogUpdateApp(
    onAccept: () -> Unit, // Not kept; confirm clicks use onAcceptCallback
    onDismiss: () -> Unit // Lambda callback for onDismiss
) : BaseDialogFragment<AppViewModel, DialogUpdateAppBinding>(AppViewModel::class) {
    /** The form the fragment manager restores with: the update is offered as before. */
    constructor() : this({}, {})

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return DialogUpdateAppBinding.inflate(inflater)
    }

    var onAcceptCallback: (() -> Unit)? = DialogUpdateAction(this, 0)
    private val onDismissCallback: (() -> Unit) = onDismiss

    /**
     * The dismiss callback runs after the base dismissal on every path, including after confirm.
     */
    override fun dismiss() {
        super.dismiss()
        onDismissCallback.invoke() // Call onDismiss lambda on dismiss
    }


    override fun initView() {
        // The shown flag is saved as soon as the view is set up, before the user presses any
        // button.
        PreferenceHelper.putBoolean(diComponent.appComponent().prefs, "key_is_show_dialog_update_app", true)
        binding.tvMessage.text = AppConfig.config.updateMessage ?: ""
        val isForce = AppConfig.config.forceUpdate

        // With a forced update, close and cancel are hidden, so confirm is the only button left.
        if (isForce) {
            hide(binding.btnClose)
            hide(binding.btnCancel)
        } else {
            show(binding.btnClose)
            show(binding.btnCancel)
        }
        // Accept (the store page unless replaced) runs before dismiss, so it fires ahead of the
        // dismiss callback.
        binding.btnConfirm.click {
            onAcceptCallback?.invoke()
            dismiss()
        }
        binding.btnClose.click {
            dismiss()
        }
        binding.btnCancel.click {
            dismiss()
        }
    }
}
