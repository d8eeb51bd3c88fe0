package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The floating chat panel's attachment area; isShowingSpecialData tells whether it shows one. */
class ChatSpecialView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isShowingSpecialData = false
}
