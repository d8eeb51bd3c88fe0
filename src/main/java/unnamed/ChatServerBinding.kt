/*
 * Holds the overlay chat sheet's views around a ConstraintLayout root, which getRoot returns. Most
 * views are passed in, but the typing text is looked up on each read and throws if the root has no
 * view with that id.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.anywhere.ai.R

class ChatServerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnDeleteAll: ImageView,
    @JvmField val btnRemoveFile: ImageView,
    @JvmField val edtChat: EditText,
    @JvmField val imvFileSend: ImageView,
    @JvmField val layoutBack: View,
    @JvmField val layoutDataSpecial: ConstraintLayout,
    @JvmField val layoutView: View,
    @JvmField val rcvContainer: RecyclerView,
    @JvmField val sendBtn: ImageView,
    @JvmField val svContainer: NestedScrollView,
    @JvmField val typingLayout: LinearLayout,
    @JvmField val sheetContainer: ConstraintLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /**
     * inputField and tvQuestion both return edtChat, so text set through either one lands in the
     * same field.
     */
    val inputField get() = edtChat
    val tvQuestion get() = edtChat
    /** The text of the typing indicator. */
    val textView: android.widget.TextView get() = rootView.requireViewById(R.id.typingTextView)

}
