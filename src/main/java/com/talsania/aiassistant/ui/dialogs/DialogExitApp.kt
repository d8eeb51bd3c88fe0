package com.talsania.aiassistant.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.anywhere.ai.R
import unnamed.DialogExitLambda

/** Asks before leaving the app: Exit runs onAccept, Cancel only closes, and so does dismissing. */
class DialogExitApp(val onAccept: () -> Unit, val onDismiss: () -> Any?) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.exit_app_message)
            .setPositiveButton(R.string.exit) { _, _ -> DialogExitLambda(this, 2).invoke() }
            .setNegativeButton(R.string.cancel) { _, _ -> DialogExitLambda(this, 0).invoke() }
            .create()

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }
}
