/*
 * Shows a dialog tooltip over a dimmed full-size backdrop, with optional views drawn through the
 * shade and an arrow pointing at a target point. The constructor inflates the layout, measures the
 * content area and works out offsetY, the vertical shift between window coordinates and this
 * dialog's content coordinates. Callers set the title or text, register shaded views, then call
 * placeTooltip or setContainerTop to place the bubble before show(). show() paints the backdrop
 * bitmap at that point, so shaded views must already be laid out.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.createBitmap

import com.anywhere.ai.R

open class TipPopupBuilder(context: Context, activity: Activity?):
    Dialog(context, R.style.TooltipDialogTheme) {

    val utils = ConsentLock
    var dismissListener: (() -> Unit)? = null
    /**
     * Views whose current rendering is copied onto the dark backdrop by show(), so they stay
     * visible through the shade.
     */
    private val shadedViews: MutableList<View> = ArrayList()
    private val dialogContentView:RelativeLayout
    private val containerView:ViewGroup
    private val topArrow:ImageView
    private val bottomArrow:ImageView
    private val titleView:TextView
    val contentTextView:TextView

    /**
     * Size of the area the backdrop and thirds/halves calculations use: the activity's content
     * view, or the whole display when there is no activity.
     */
    private val contentHeight:Int
    private val contentWidth:Int
    /**
     * Subtracted from window y coordinates to turn them into this dialog's content coordinates.
     */
    private var offsetY = 0

    init {
        setContentView(R.layout.tootip_dialog)
        dialogContentView = requireViewById(R.id.tooltip_dialog_content_view)
        containerView = requireViewById(R.id.container)
        topArrow = requireViewById(R.id.tooltip_top_arrow)
        bottomArrow = requireViewById(R.id.bottom_arrow)
        titleView = requireViewById(R.id.title)
        contentTextView = requireViewById(R.id.tooltip_content)
        val subtitleView:TextView = requireViewById(R.id.tooltip_subtitle)
        titleView.visibility = View.GONE
        contentTextView.visibility = View.GONE
        subtitleView.visibility = View.GONE

        // Without an activity (a service's window) the tooltip covers the screen as an overlay.
        val content = activity?.window?.requireViewById<View>(android.R.id.content)
        this.contentHeight = content?.height ?: context.resources.displayMetrics.heightPixels
        this.contentWidth = content?.width ?: context.resources.displayMetrics.widthPixels
        if (activity == null) window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The offset is the part of the window height not covered by content, for example bounds
        // of 2400 and content of 2200 give 200.
        offsetY = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            windowMetrics.bounds.height() - contentHeight
        } else {
            val size = Point()
            val display = windowManager.defaultDisplay
            display.getSize(size)
            size.y - contentHeight
        }

        // A known inset replaces the measured offset.
        val topInset = utils.getTappableTopInset(context)
        if (topInset > 0) {
            // This sets offsetY to topInset: with an offset of 100 and an inset of 80 it becomes
            // 100 - 20 = 80.
            offsetY -= offsetY - topInset
        }

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A tap on the bubble or anywhere on the backdrop closes the tooltip.
        containerView.setOnClickListener(TooltipClickListener())
        dialogContentView.setOnClickListener(TooltipClickListener())
    }

    internal inner class TooltipClickListener: View.OnClickListener {

        /**
         * Any other clicked id is ignored.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.container -> dismiss()
                R.id.tooltip_dialog_content_view -> dismiss()
            }
        }
    }

    fun addShadedView(view: View) { shadedViews.add(view) }

    /**
     * This initializer runs after the init block, so the constructor must not use arrowSize.
     */
    private val arrowSize = utils.dpToPx(context, 15f)

    /**
     * Anchors the arrow to whichever edge is nearer xPosition and centres it there: with a width
     * of 1080, x of 900 and an arrow of 40 px, it is right-aligned with a right margin of 1080 -
     * 900 - 20 = 160.
     */
    private fun positionArrow(iconView:ImageView, xPosition:Int) {

        val arrowParams = iconView.layoutParams as RelativeLayout.LayoutParams
        val halfScreen = contentWidth / 2

        if (xPosition > halfScreen) {
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            arrowParams.rightMargin = contentWidth - xPosition - arrowSize / 2
        } else {
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            arrowParams.leftMargin = xPosition - arrowSize / 2
        }
        iconView.layoutParams = arrowParams
        iconView.visibility = View.VISIBLE
    }

    /**
     * Pins the bubble's top to a window y coordinate, converted by removing offsetY.
     */
    fun setContainerTop(y:Int) {
        val containerParams = containerView.layoutParams as RelativeLayout.LayoutParams
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        containerParams.topMargin = y - offsetY
    }

    override fun dismiss() {
        super.dismiss()
        // The listener runs after the dialog has closed, on every call to dismiss.
        dismissListener?.invoke()
    }

    fun setTooltipText(text:String) {
        contentTextView.text = text
        contentTextView.visibility = View.VISIBLE
    }

    fun setTitle(title:String) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    /**
     * Builds a content-sized bitmap as the dialog background, then shows the dialog.
     */
    override fun show() {
        val hasShadedViews = shadedViews.isNotEmpty()
        val contentView = dialogContentView
        val width = contentWidth
        val height = contentHeight

        if (hasShadedViews) {
            val tempBitmap = createBitmap(width, height)
            val canvas = Canvas(tempBitmap)
            canvas.drawColor(ColorResolver.getColor(context, R.color.tooltip_background_shade_dark))
            for (view in shadedViews) {
                // Bitmap creation fails on a zero width or height, so each shaded view must be
                // laid out before show().
                val background = createBitmap(view.width, view.height)
                val backgroundCanvas = Canvas(background)
                view.layout(view.left, view.top, view.right, view.bottom)
                view.draw(backgroundCanvas)

                val location = IntArray(2)
                view.getLocationInWindow(location)

                val r = Rect(0, 0, view.measuredWidth, view.measuredHeight)
                // Copies the view's rendering to its window position, shifted up by offsetY, over
                // the shade.
                canvas.drawBitmap(
                    background, r, Rect(
                        location[0],
                        location[1] - offsetY,
                        location[0] + view.measuredWidth,
                        location[1] + view.measuredHeight - offsetY
                    ), null
                )
            }
            contentView.background = BitmapDrawable(context.resources, tempBitmap)
        } else {
            // With no shaded views, the backdrop is a single colour.
            val tempBitmap = createBitmap(width, height)
            val tempCanvas = Canvas(tempBitmap)
            tempCanvas.drawColor(ColorResolver.getColor(context, R.color.tooltip_background_shade_default))
            contentView.background = BitmapDrawable(context.resources, tempBitmap)
        }
        super.show()
    }

    companion object {
        /**
         * Sets the bubble's side margins from the horizontal third that holds centerX, then, for
         * AUTO only, places it above or below centerY with its arrow. With other positions only
         * the margins change.
         */
        fun placeTooltip(tooltip:TipPopupBuilder, centerX:Int, centerY:Int, position: TooltipPosition = TooltipPosition.AUTO) {
            val containerParams = tooltip.containerView.layoutParams as RelativeLayout.LayoutParams
            // Dividing the pixel dimension by density turns it back into dp, because dpToPx
            // converts it again below.
            var startPadding = tooltip.context.resources.getDimension(R.dimen.tooltip_dialog_activity_margin) /
                tooltip.context.resources.displayMetrics.density
            var endPadding = 0f

            // With a width of 1080, x above 720 gives a start margin of 30 dp, x below 360 gives
            // an end margin of 30 dp, and otherwise both sides use the dimension value.
            if (centerX > tooltip.contentWidth - tooltip.contentWidth / 3) {
                startPadding = 30f
            } else if (centerX < tooltip.contentWidth / 3) {
                startPadding = 0f
                endPadding = 30f
            } else {
                endPadding = startPadding
            }

            val containerCurrentParams = tooltip.containerView.layoutParams as RelativeLayout.LayoutParams
            containerCurrentParams.leftMargin = tooltip.utils.dpToPx(tooltip.context, startPadding)
            containerCurrentParams.rightMargin = tooltip.utils.dpToPx(tooltip.context, endPadding)
            tooltip.containerView.layoutParams = containerCurrentParams

            if (position == TooltipPosition.AUTO) {
                // A point in the lower half puts the bubble above it, bottom-aligned.
                if (centerY > tooltip.contentHeight / 2 - tooltip.offsetY) {
                    containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    val tappableInset = tooltip.utils.getTappableTopInset(tooltip.context)
                    var bottomInset = 0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowManager = tooltip.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        bottomInset = windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.tappableElement()).bottom
                    }

                    // The margin is the distance from the point to the content bottom, corrected
                    // by the insets: a height of 2200, y of 1500, offset of 80, top inset of 80
                    // and bottom inset of 0 give 700.
                    containerParams.bottomMargin = tooltip.contentHeight - centerY - tooltip.offsetY + (tappableInset - bottomInset)
                    // A negative centerX leaves both arrows hidden.
                    if (centerX >= 0) {
                        tooltip.positionArrow(tooltip.bottomArrow, centerX)
                    }
                } else {
                    containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    // A point in the upper half puts the bubble's top at that point, below it.
                    containerParams.topMargin = centerY - tooltip.offsetY
                    if (centerX >= 0) {
                        tooltip.positionArrow(tooltip.topArrow, centerX)
                    }
                }
            }
            tooltip.containerView.layoutParams = containerParams
        }
    }
}
