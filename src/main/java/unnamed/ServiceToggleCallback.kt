/*
 * Callback for a boolean result whose meaning depends on kind. For kind 0, true asks for
 * screen-capture permission through the activity's result launcher, unless the stored running flag
 * is already set. False sends a hide-views action to the service, but only when that flag is set.
 * For any other kind, true stops the loading indicator and shows a connection-error toast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import com.anywhere.ai.R

class ServiceToggleCallback(
    private val owner: BaseBindingActivity<*, *>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        when (kind) {
            0 -> {
                if (enabled) {
                    if (!owner.getAppState().getPreferenceStore().prefs.getBoolean(
                            "is_service_running_key",
                            false,
                        )
                    ) {
                        val projectionManager: MediaProjectionManager =
                            owner.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                        // The capture result comes back through the launcher's own callback, not
                        // through this method.
                        owner.activityResultLauncher.launch(projectionManager.createScreenCaptureIntent())
                    }
                } else {
                    if (owner.getAppState().getPreferenceStore().prefs.getBoolean(
                            "is_service_running_key",
                            false,
                        )
                    ) {
                        val intent = Intent(owner, ViewHolderService::class.java)
                        intent.action = "ACTION_HIDE_VIEWS"
                        owner.startService(intent)
                    }
                }
            }

            else -> {
                // A false value does nothing in this branch.
                if (enabled) {
                    owner.getViewModel().isLoading.value = false
                    ViewUtils2.showToast(
                        owner,
                        owner.getString(R.string.connection_error_please_try_again_later),
                    )
                }
            }
        }
    }
}
