/*
 * Builds simple dialogs from stored settings, plus a guide view over the screen. MessageDialog
 * keeps its title, message and button mode from setters and creates a new AlertDialog on each
 * show(), so setters only affect later calls to show(). InfoDialog fills those settings from app
 * resources and the installed package version. GuideTour lays out an image above a text and hands
 * taps to ActionThunk.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R

/** Which buttons a MessageDialog has. */
enum class DialogButtonMode { CONFIRM_ONLY, CANCEL_ONLY, CONFIRM_CANCEL }

/**
 * A title, a message and confirm / cancel buttons; shown over other apps when its context is not
 * an activity (the floating assistant's).
 */
open class MessageDialog(private val context: Context) {
    private var title: String? = null
    private var message: String? = null
    private var buttonMode = DialogButtonMode.CONFIRM_CANCEL
    private var dialog: AlertDialog? = null

    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null

    fun setTitle(value: String) {
        title = value
    }

    fun setTitleText(value: String) = setTitle(value)

    fun setMessage(value: String) {
        message = value
    }

    fun setButtonMode(mode: DialogButtonMode) {
        buttonMode = mode
    }

    fun show() {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        // CONFIRM_ONLY and CONFIRM_CANCEL get an OK button; CANCEL_ONLY does not.
        if (buttonMode != DialogButtonMode.CANCEL_ONLY) {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
        }
        // CANCEL_ONLY and CONFIRM_CANCEL get a Cancel button; CONFIRM_ONLY does not.
        if (buttonMode != DialogButtonMode.CONFIRM_ONLY) {
            builder.setNegativeButton(android.R.string.cancel) { _, _ -> onCancel?.invoke() }
        }
        val shown = builder.create()
        // A context that is not an activity has no window token, so the dialog is typed as an
        // application overlay, which needs the draw-over-other-apps permission.
        if (context !is Activity) shown.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        shown.show()
        // Kept so dismiss() can close the dialog that was shown most recently.
        dialog = shown
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}

/** The app's name and version. */
class InfoDialog(context: Context) : MessageDialog(context) {
    init {
        setTitle(context.getString(R.string.app_name))
        // A missing package or a null versionName gives an empty version string instead of
        // failing.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        setMessage(context.getString(R.string.msg_version, version))
        setButtonMode(DialogButtonMode.CONFIRM_ONLY)
    }
}

/** The tools' guide over the screen: each tap shows the next tool (ActionThunk 10), the fourth closes it. */
class GuideTour(val mContext: Context) : BaseBottomSheetDialog(mContext) {
    var visibleGuide = 0

    /**
     * Children by index, in the order createRootView adds them: 0 is the image, 1 is the text.
     */
    val imgGuide: ImageView get() = (rootView as ViewGroup).getChildAt(0) as ImageView
    val tvContent: TextView get() = (rootView as ViewGroup).getChildAt(1) as TextView

    override fun createRootView(frame: ViewGroup): View {
        // 16dp in pixels. For example, density 2.0 gives 32 px of padding, and the image is three
        // times that, 96 px square.
        val padding = (16 * frame.resources.displayMetrics.density).toInt()
        return LinearLayout(frame.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.color.floating_guide_background)
            addView(ImageView(context), LinearLayout.LayoutParams(padding * 3, padding * 3))
            addView(TextView(context).apply { setTextColor(context.getColor(R.color.floating_guide_text)) })
            setOnClickListener { ActionThunk(this@GuideTour, 10)() }
        }
    }

    /**
     * Spans the full width of its parent.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun turnOffGuide() = dismiss()
}
