/*
 * Reacts to a focus change in one of three ways chosen by mode, casting target to the type that
 * mode expects.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.anywhere.ai.R
import com.google.android.material.internal.ViewUtils

class FocusChangeDispatcher(val target: Any, val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            // The date picker's fields: the keyboard hides once none of them has focus.
            0 -> if ((target as Array<EditText>).none { it.hasFocus() }) ViewUtils.hideKeyboard(v!!, false)
            1 -> {
                if (hasFocus) {
                    // Only gaining focus scrolls the reset-password layout to the focused view,
                    // and v must be non-null here.
                    val mainLayout: NestedScrollView = (target as ResetPasswordBinding).mainLayout
                    UiHelper.scrollToView(mainLayout, v!!)
                }
            }
            else -> {
                // Any other mode switches the field's background between the selected drawable and
                // the normal one.
                if (hasFocus) {
                    (target as EditText).setBackgroundResource(R.drawable.bg_textview_authen_selected)
                } else {
                    (target as EditText).setBackgroundResource(R.drawable.bg_textview_authentication)
                }
            }
        }
    }
}
