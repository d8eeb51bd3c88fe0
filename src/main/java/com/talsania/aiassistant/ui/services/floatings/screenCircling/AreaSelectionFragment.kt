/*
 * A full-screen dialog where the user circles part of the screen, which is then captured and read
 * and opened in ChatPanel. createRootView stacks the circling view, helper text, progress border,
 * a bottom close bar and a centred intro card in one frame. The init block connects the circling
 * view's callbacks, so it needs createRootView to have run first. A finished stroke reaches
 * process through SelectAreaListener kind 1. process hides the content, captures and recognizes
 * the area through the view model, then either resets for another try or closes and opens
 * ChatPanel.
 */
package com.talsania.aiassistant.ui.services.floatings.screenCircling

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.App
import unnamed.AppContainer
import unnamed.BaseBottomSheetDialog
import unnamed.ChatPanel
import unnamed.CountDownTickHandler
import unnamed.ScreenActionLambda
import unnamed.ScreenCapture
import unnamed.SelectAreaListener
import unnamed.SelectionViewModel
import unnamed.ViewClickUtils

/**
 * The area selection over the whole screen: the user circles a part of it, the part is captured
 * and its text read, and the result window (ChatPanel) opens with it.
 */
class AreaSelectionFragment(context: Context) : BaseBottomSheetDialog(context) {
    /**
     * All six views are assigned only in createRootView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var circlingView: CirclingView
    lateinit var helperTextView: HelperTextView
    lateinit var progressBorderView: ProgressBorderView
    lateinit var introduceLayout: View
    lateinit var selectionLayout: View
    lateinit var hintTextView: TextView

    val introView: View get() = introduceLayout
    val appContext: Context get() = context.applicationContext
    /**
     * Built on first read from ScreenActionLambda kind 0; process is the reader shown here, so the
     * view model exists only once an area is processed.
     */
    val viewModelLazy: Lazy<SelectionViewModel> = lazy { ScreenActionLambda(this, 0)() as SelectionViewModel }

    /** The circling view's bounds on screen and the selected area (null: none yet). */
    var onSelectionChanged: ((Rect, Rect?) -> Unit)? = { _, area -> if (area != null) process(area) }

    fun dependencies(): AppContainer = App.instance.appContainer

    /** Where the screen is captured from. */
    fun selectionSource(): suspend () -> Bitmap? = { ScreenCapture.capture(context) }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isExpandable(): Boolean = true

    override fun createRootView(frame: ViewGroup): View {
        val context = frame.context
        // 16dp in pixels, truncated; at density 2.75 this is 44 px of padding on every side of
        // both bars.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val match = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        circlingView = CirclingView(context, null)
        helperTextView = HelperTextView(context, null)
        // Stays hidden until process sizes it to the selected area and shows it.
        progressBorderView = ProgressBorderView(context, null).apply { visibility = View.GONE }
        hintTextView = TextView(context).apply { setTextColor(Color.WHITE) }
        selectionLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            visibility = View.GONE
            addView(hintTextView)
            addView(Button(context).apply {
                setText(R.string.btn_close)
                // The close button runs the same kind-4 action as onBackPressed.
                setOnClickListener { ScreenActionLambda(this@AreaSelectionFragment, 4)() }
            })
        }
        introduceLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            visibility = View.GONE
            addView(TextView(context).apply { setText(R.string.msg_introduce_select_area) })
            addView(Button(context).apply {
                setText(R.string.btn_got_it)
                setOnClickListener { ScreenActionLambda(this@AreaSelectionFragment, 1)() }
            })
        }
        return FrameLayout(context).apply {
            setBackgroundColor(context.getColor(R.color.circlingView_background))
            addView(circlingView, match)
            addView(helperTextView, FrameLayout.LayoutParams(match))
            // Added at 0×0; process replaces these params with the area's size and margins before
            // showing it.
            addView(progressBorderView, FrameLayout.LayoutParams(0, 0))
            // Later children draw above earlier ones, so the close bar and then the intro card sit
            // over the circling view.
            addView(selectionLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            addView(introduceLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    init {
        // Set false so the helper text, which covers the whole frame above the circling view, is
        // not made clickable and does not claim the finger strokes meant for the view below it.
        helperTextView.isClickable = false
        circlingView.onDrawingStarted = { helperTextView.isDrawing = true }
        // The box arrives in circlingView's own pixels and is shifted to screen pixels; a view at
        // (0, 72) turns box left 100, top 200 into 100, 272.
        circlingView.onBoxDrawn = { box ->
            val location = IntArray(2)
            circlingView.getLocationOnScreen(location)
            box.offset(location[0], location[1])
            SelectAreaListener(this, 1)(box)
        }
    }

    /** On show: the intro (first time), the hint, the selection's start. */
    override fun hideMenu() {
        // Kind 0 with a null box starts the selection.
        SelectAreaListener(this, 0)(null)
    }

    /** A new selection: the last box goes. */
    fun refreshList() {
        // Clears the drawing state and stops and hides the progress border, ready for a new
        // stroke.
        helperTextView.hasBox = false
        helperTextView.isDrawing = false
        progressBorderView.timer?.cancel()
        progressBorderView.visibility = View.GONE
        circlingView.invalidate()
    }

    /** Captures [area] (screen pixels), reads its text and opens the result window. */
    fun process(area: Rect) {
        helperTextView.isDrawing = false
        helperTextView.hasBox = true
        val location = IntArray(2)
        // area is in screen pixels, but the margins are relative to the content frame, so its
        // screen position is subtracted; area (100, 272) over content at (0, 72) gives margins 100
        // and 200.
        getContentView().getLocationOnScreen(location)
        progressBorderView.layoutParams = FrameLayout.LayoutParams(area.width(), area.height()).apply {
            leftMargin = area.left - location[0]
            topMargin = area.top - location[1]
        }
        progressBorderView.progress = ProgressBorderView.DEFAULT_PROGRESS
        progressBorderView.visibility = View.VISIBLE
        // Any earlier timer is cancelled first so that only one drives the border.
        progressBorderView.timer?.cancel()
        progressBorderView.timer = CountDownTickHandler(progressBorderView).start()
        val viewModel = viewModelLazy.value
        viewModel.scope.launch {
            // The selection itself must not be in the capture.
            getContentView().visibility = View.INVISIBLE
            // Waits briefly so the invisible content is off screen before the capture is taken.
            delay(150L)
            val captured = viewModel.captureAndRecognize(area)
            // Restored before the branch, so both failure and success see the content visible
            // again.
            getContentView().visibility = View.VISIBLE
            // A null result keeps the dialog open and reset for another circle.
            if (captured == null) {
                ViewClickUtils.showToast(context, context.getString(R.string.msg_capture_failed))
                refreshList()
                return@launch
            }
            // The dialog closes before the result window opens with the pair's two parts.
            close()
            ChatPanel(context, captured.first, captured.second).show()
        }
    }

    fun close() {
        // Stops the border timer so it does not keep running after destroy.
        progressBorderView.timer?.cancel()
        destroy()
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes back; it does the same as the close button.
        ScreenActionLambda(this, 4)()
        return true
    }
}
