package com.talsania.aiassistant.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.anywhere.ai.R
import unnamed.DialogExitLambda

/** Asks before leaving the app: Exit runs onAccept, Cancel only closes, and so does dismissing. */
class DialogExitApp(val onAccept: () -> Unit, val onDismiss: () -> Any?) : DialogFragment() {
    /** The form the fragment manager restores with: the screen to leave is gone, so it closes. */
    constructor() : this({}, {}) { restored = true }

    private var restored = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).also { if (restored) dismissAllowingStateLoss() }
            .setMessage(R.string.exit_app_message)
            .setPositiveButton(R.string.exit) { _, _ -> DialogExitLambda(this, 2).invoke() }
            .setNegativeButton(R.string.cancel) { _, _ -> DialogExitLambda(this, 0).invoke() }
            .create()

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }
}
