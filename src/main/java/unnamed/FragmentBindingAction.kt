package unnamed

import android.provider.Settings
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

/**
 * The prompts tab's start button: with the overlay allowed it turns the floating assistant on or
 * off, else it asks for the overlay permission first.
 */
class FragmentBindingAction(val fragment: MainPromtFragment, val binding: FragmentMainPromptBinding, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (Settings.canDrawOverlays(fragment.requireContext())) {
            ServiceToggleCallback(fragment.requireActivity() as BaseBindingActivity<*, *>, 0).invoke(!fragment.diComponent.preferences.prefs.getBoolean("is_service_running_key", false))
        } else {
            val dialog = fragment.dialogAskPermissionOverlay ?: return
            if (!dialog.isAdded) dialog.show(fragment.childFragmentManager, dialog.tag)
        }
    }
}
