package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View

// Small helpers of the chat screens.

/** Opens [clazz] with the extras [extras] puts in. */
fun Activity.openActivity(clazz: Class<*>, extras: Bundle.() -> Unit) {
    startActivity(Intent(this, clazz).putExtras(Bundle().apply(extras)))
}

fun Activity.applyStatusBarColor(color: Int) {
    window.statusBarColor = color
}

object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }
}

/** The premium screen's extras when the chat opens it: it returns to the chat (kind: the site). */
class ExtrasSetter(private val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("is_return_before_activity", true)
    }
}

typealias FragmentActionListener = ExtrasSetter

object OverlayPermission {
    @JvmStatic
    fun isGranted(context: Context): Boolean = Settings.canDrawOverlays(context)
}

/** The home chat tab's native ad result (kind: the site): the loader fills or leaves the frame. */
class NativeAdAction(private val kind: Int) : BannerCallback
