package unnamed

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager

/** Screen measures used to place the tooltips. */
object ConsentLock {
    /** Top inset of the tappable system bars (status bar) in px; 0 below API 30. */
    fun getTappableTopInset(context: Context): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.currentWindowMetrics.windowInsets
            .getInsets(WindowInsets.Type.tappableElement()).top
    }

    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
