package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** A font resource as a Typeface (null when the font is not available). */
fun loadTypeface(fontRes: Int, context: Context): Typeface? = try {
    ResourcesCompat.getFont(context, fontRes)
} catch (e: Resources.NotFoundException) {
    // The font is fetched from a font provider; without one the default face is used.
    null
}

/** Colours the status bar of the activity's window. */
fun Activity.setStatusBar(color: Int) {
    window.statusBarColor = color
}

/** Opens an activity of the app. */
fun startActivity(context: Context, cls: Class<*>) = UiHelper.startActivity(context, cls)
