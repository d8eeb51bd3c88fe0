/*
 * Handles a rectangle from the area-selection screen and always returns Unit. Kind 0 sets up the
 * selection UI, launches a selection task on the view model's scope and reports the current
 * bounds. Any other kind only accepts rectangles lying wholly inside the circling view.
 */
package unnamed

import android.graphics.Rect
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.services.floatings.screenCircling.AreaSelectionFragment

class SelectAreaListener(
    val host: AreaSelectionFragment,
    val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p0: Any?): Any {
        val rect = p0 as Rect?
        when (kind) {
            0 -> {
                // The intro layout stays visible until this preference is true; a missing key
                // counts as false.
                if (!host.dependencies().prefsManager().prefs.getBoolean("key_is_show_introduce_select_area", false)) {
                    UiHelper.show(host.introduceLayout)
                } else {
                    UiHelper.hide(host.introduceLayout)
                }
                UiHelper.show(host.selectionLayout)
                host.hintTextView.text = host.appContext.getString(R.string.use_two_fingers_at_the_same_time_to_adjust_the_position_and_size_of_the_selection)
                val viewModel = host.viewModelLazy.value
                CoroutineLauncher.launch(viewModel.scope, null, null, SelectionTask(2, null), 3)
                val fn = host.onSelectionChanged
                // On this path the rectangle is passed on unchecked, so it may be null.
                if (fn != null) fn.invoke(ViewClickUtils.boundsOf(host.circlingView), rect)
            }
            else -> {
                // A null rectangle, or one reaching outside the view's bounds, is ignored, with no
                // box update and no callback.
                if (rect != null && ViewClickUtils.boundsOf(host.circlingView).contains(rect)) {
                    host.circlingView.setSelectedBox(rect)
                    val fn = host.onSelectionChanged
                    if (fn != null) fn.invoke(ViewClickUtils.boundsOf(host.circlingView), rect)
                }
            }
        }
        return Unit
    }
}
