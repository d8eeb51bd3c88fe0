/*
 * Presents a full-screen single-field profile editor prefilled with dataRoot, with the cursor
 * placed at the end and the keyboard raised after the field is laid out. The confirm button is
 * handed to a ConfirmClickAction built with the binding and this dialog, and onProfileChanged
 * forwards a new value to the caller's onConfirm. A dialog built by the no-argument constructor
 * has no data and only an empty callback, so initView dismisses it before touching the window or
 * binding.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import unnamed.AuthViewModel
import unnamed.BindingInflater
import unnamed.ChangeProfileCallback
import unnamed.ConfirmClickAction
import unnamed.DialogChangeProfileBinding
import unnamed.FocusAndShowKeyboardTask
import unnamed.FragmentRunnable
import unnamed.ProfileChangeType
import unnamed.onSingleClick

class DialogChangeProfile(
    val dataRoot: String, onClickDialog: ChangeProfileCallback
) : BaseDialogFragment<AuthViewModel, DialogChangeProfileBinding>(AuthViewModel::class) {
    /**
     * Fixed at FULL_NAME, which picks the name prompt in initView.
     */
    val typeChange = ProfileChangeType.FULL_NAME
    val onClickDialog = onClickDialog

    /** The form the fragment manager restores with: the screen to update is gone, so it closes. */
    constructor() : this("", object : ChangeProfileCallback {
        override fun onConfirm(updatedEditText: String) {}
        override fun onCancel() {}
    }) { restored = true }

    /**
     * Property initializers run before a secondary constructor's body, so this false does not undo
     * the true set by the no-argument constructor.
     */
    private var restored = false
    val currentValue get() = dataRoot
    val profileField get() = typeChange
    // The confirm check hands the new value on as an observed change.
    val onProfileChanged = Observer<String> { onClickDialog.onConfirm(it) }

    init {
        // Full-screen style
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogChangeProfileBinding {
        return BindingInflater.inflate(inflater, R.layout.dialog_change_profile, null, false, null) as DialogChangeProfileBinding
    }

    override fun initView() {
        // Returning here skips every listener, so a restored instance never shows its form.
        if (restored) return dismissAllowingStateLoss()
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        dialog?.window?.decorView?.post(FragmentRunnable(this, 21))

        dialog?.setCancelable(true)

        // The root dismisses on tap, while mainLayout only clears the field's focus.
        binding.root.setOnClickListener {
            dismiss()
        }

        with(binding) {
            mainLayout.onSingleClick { edtDataChange.clearFocus() }
            //edit text
            edtDataChange.setText(dataRoot)
            edtDataChange.isFocusable = true
            // Selecting at the text length puts the cursor after the last character, for example
            // index 3 for "Ann".
            edtDataChange.setSelection(edtDataChange.text.length)
            // Posting defers the focus-and-keyboard task until the field has been attached and
            // laid out.
            edtDataChange.post(FocusAndShowKeyboardTask(2, edtDataChange, requireActivity()))

            if (typeChange == ProfileChangeType.FULL_NAME) {
                tvDescription.text = getString(R.string.enter_the_name_you_want_to_change)
            } else {
                tvDescription.text = getString(R.string.enter_the_email_you_want_to_change)
            }
            //button close fragment
            btnClose.onSingleClick { dismiss() }

            //button confirm change
            btnConfirm.onSingleClick(ConfirmClickAction(7, this, this@DialogChangeProfile))

            btnCancel.onSingleClick { dismiss() }
        }

    }
}
