/*
 * Presents a full-screen change-password form backed by AuthViewModel and closes itself when the
 * view model reports success. Confirm clicks go to a ConfirmClickAction built with this dialog and
 * its binding. Results come back through the changePasswordSuccess and changePasswordError
 * LiveData, observed with the dialog as lifecycle owner. The close, cancel and root-view clicks
 * only dismiss, and tapping mainLayout clears focus from the text fields inside it.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import com.google.android.material.textfield.TextInputEditText
import unnamed.AuthViewModel
import unnamed.BindingInflater
import unnamed.ChangePasswordCallback
import unnamed.ConfirmClickAction
import unnamed.DialogChangePasswordBinding
import unnamed.onSingleClick

class DialogChangePassword(onClickDialog: ChangePasswordCallback) :
    BaseDialogFragment<AuthViewModel, DialogChangePasswordBinding>(AuthViewModel::class) {

    val onClickDialog = onClickDialog

    /** The form the fragment manager restores with; its one caller passes the same empty callback. */
    constructor() : this(ChangePasswordCallback {})

    /**
     * setStyle must run before the dialog is created, so it is called at construction.
     */
    init {
        // Full-screen style
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogChangePasswordBinding =
        BindingInflater.inflate(inflater, R.layout.dialog_change_password, null, false, null) as DialogChangePasswordBinding

    override fun initView() {
        // The !! throws if no dialog exists yet; stretching the window to full size lets the
        // full-screen style cover the screen.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the form above it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        dialog?.setCancelable(true)
        binding.root.setOnClickListener {
            dismiss()
        }
        with(binding) {
            mainLayout.onSingleClick { clearFocusRecursively(mainLayout) }
            btnClose.onSingleClick {
                dismiss()
            }
            btnConfirm.onSingleClick(ConfirmClickAction(6, this@DialogChangePassword, this))
            btnCancel.onSingleClick {
                dismiss()
            }
        }
        viewModel.value.apply {
            // A false success value is ignored and the form stays open.
            changePasswordSuccess.observe(this@DialogChangePassword) { success ->
                if(success){
                    dismiss()
                }
            }
            // Each error reveals the icon and message; nothing here hides them again, so they stay
            // until the dialog closes.
            changePasswordError.observe(this@DialogChangePassword){
                with(binding){
                    clIcError.visibility = View.VISIBLE
                    tvError.visibility = View.VISIBLE
                    tvError.text = it
                }
            }
        }

    }
    fun clearFocusOf(viewGroup: ViewGroup) = clearFocusRecursively(viewGroup)

    /**
     * Clears focus depth first: the group itself, then each TextInputEditText child, then every
     * nested group. For example, mainLayout holding a LinearLayout with two fields clears
     * mainLayout, recurses into the LinearLayout, and clears both fields.
     */
    fun clearFocusRecursively(viewGroup: ViewGroup) {
        viewGroup.clearFocus()

        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is TextInputEditText) {
                child.clearFocus()
            }
            if (child is ViewGroup) {
                clearFocusRecursively(child)
            }
        }
    }



}
