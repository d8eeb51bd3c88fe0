/*
 * Runnable that performs one of four actions on the view when run, chosen by type: 0 and 1 pass
 * the view to the static BottomAppBar.p and DateSelector.f calls, 2 asks for the soft keyboard,
 * and any other value re-enables the view.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.datepicker.DateSelector

class DeferredViewAction(
    val view: View,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> BottomAppBar.p(view)
            1 -> DateSelector.f(view)
            2 -> {
                val imm = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // Flag 0 asks for the keyboard with no extra show options.
                imm.showSoftInput(view, 0)
            }

            else -> {
                view.isEnabled = true
            }
        }
    }
}
