/*
 * Maps a mode to one action on an area-selection screen. Mode 0 returns a new SelectionViewModel
 * built from its selection source, and mode 1 saves a flag that the intro was shown and hides it.
 * Modes 2 and 3 both refresh the list, and any other mode closes the screen and resets
 * AppController.
 */
package unnamed

import com.talsania.aiassistant.ui.services.floatings.screenCircling.AreaSelectionFragment

class ScreenActionLambda(private val screen: AreaSelectionFragment, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> SelectionViewModel(screen.selectionSource())
            1 -> {
                PreferenceHelper.putBoolean(screen.container().userState().context, "key_is_show_introduce_select_area", true)
                ViewClickUtils.hide(screen.introView)
                Unit
            }
            2 -> {
                screen.refreshList()
                Unit
            }
            3 -> {
                screen.refreshList()
                Unit
            }
            else -> {
                screen.close()
                val lazyValue = AppController.lazyValue
                AppController.reset()
                Unit
            }
        }
    }
}
