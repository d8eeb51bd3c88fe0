package unnamed

import android.provider.Settings
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

/**
 * The prompts tab's start button: with the overlay allowed it turns the floating assistant on or
 * off, else it asks for the overlay permission first.
 */
class FragmentBindingAction(val fragment: MainPromtFragment, val binding: FragmentMainPromptBinding, val kind: Int) : () -> Unit {
    override fun invoke() {
        // The switch flips itself when tapped: it goes back to the stored state, which it follows
        // once the assistant really turns on or off (not when a permission is refused).
        val running = fragment.diComponent.preferences.prefs.getBoolean("is_service_running_key", false)
        binding.toggleSwitch.isChecked = running
        if (Settings.canDrawOverlays(fragment.requireContext())) {
            ServiceToggleCallback(fragment.requireActivity() as BaseBindingActivity<*, *>, 0).invoke(!running)
        } else {
            val dialog = fragment.dialogAskPermissionOverlay ?: return
            if (!dialog.isAdded) dialog.show(fragment.childFragmentManager, dialog.tag)
        }
    }
}
