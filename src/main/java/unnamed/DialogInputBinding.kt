package unnamed

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding

/** The views of the text-input dialog that its actions use. */
class DialogInputBinding(
    private val rootView: View,
    @JvmField val edtInput: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
