/*
 * Runs one of two dialog actions chosen by kind: kinds 0 and 1 dismiss the dialog, and any other
 * kind calls its onAccept callback.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogExitApp

class DialogExitLambda : () -> Unit {
	val kind: Int
	val dialog: DialogExitApp

	constructor(dialog: DialogExitApp, kind: Int) {
		this.kind = kind
		this.dialog = dialog
	}

	override fun invoke() {
		when(kind) {
			0 -> {
				dialog.dismiss()
			}
			1 -> {
				dialog.dismiss()
			}
			else -> {
				dialog.onAccept.invoke()
			}
		}
	}
}
