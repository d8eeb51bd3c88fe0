/*
 * Holds the rename dialog's views: cancel and OK buttons, the name EditText and a content frame.
 */
package unnamed

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

class DialogEditNameConversationBinding(
    private val rootView: RelativeLayout,
    @JvmField val btCancel: AppCompatButton,
    @JvmField val btOk: AppCompatButton,
    @JvmField val tvNamegroup: EditText,
    @JvmField val contentViewWrapper: FrameLayout,
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView

    /**
     * This alias returns the EditText field tvNamegroup.
     */
    val edtName get() = tvNamegroup

}
