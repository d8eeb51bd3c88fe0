/*
 * Scrolls the register form's mainLayout to a field when that field gains focus. Each type value
 * takes this same action, and losing focus does nothing.
 */
package unnamed

import android.view.View

class ScrollOnFocusListener(
    val binding: FragmentRegisterBinding,
    val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // All five branches make the same call, so changing one type's behaviour means editing
        // only its branch.
        when (type) {
            0 -> {
                if (hasFocus) {
                    // v!! throws if focus is gained with a null view.
                    UiHelper.scrollToView(binding.mainLayout, v!!)
                }
            }

            1 -> {
                if (hasFocus) {
                    UiHelper.scrollToView(binding.mainLayout, v!!)
                }
            }

            2 -> {
                if (hasFocus) {
                    UiHelper.scrollToView(binding.mainLayout, v!!)
                }
            }

            3 -> {
                if (hasFocus) {
                    UiHelper.scrollToView(binding.mainLayout, v!!)
                }
            }

            else -> {
                if (hasFocus) {
                    UiHelper.scrollToView(binding.mainLayout, v!!)
                }
            }
        }
    }
}
