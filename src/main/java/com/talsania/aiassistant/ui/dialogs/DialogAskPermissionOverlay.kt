/*
 * Shows a permission prompt with a muted, looping explainer video, records the first time the
 * prompt is ever shown, and routes the user's choice to one of two callbacks. Tapping the accept
 * button calls onAcceptCallback, tapping mainLayout calls onDenyCallback, and either then
 * dismisses the dialog. onAccept and onDismiss are other names for those same two fields, so
 * setting one name replaces the other's value.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import androidx.core.content.edit
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import unnamed.Analytics
import unnamed.AppViewModel
import unnamed.BindingInflater
import unnamed.DialogAskPermissionOverlayBinding
import unnamed.MediaPlayerStarter
import unnamed.onSingleClick

class DialogAskPermissionOverlay :
    BaseDialogFragment<AppViewModel, DialogAskPermissionOverlayBinding>(AppViewModel::class) {

    var onAcceptCallback: (() -> Unit)? = null
    var onDenyCallback: (() -> Unit)? = null
    var onAccept: (() -> Unit)?
        get() = onAcceptCallback
        set(value) { onAcceptCallback = value }
    var onDismiss: (() -> Unit)?
        get() = onDenyCallback
        set(value) { onDenyCallback = value }

    override fun inflateBinding(inflater: LayoutInflater): DialogAskPermissionOverlayBinding =
        BindingInflater.inflate(inflater, R.layout.dialog_ask_permission_overlay, null, false, null) as DialogAskPermissionOverlayBinding

    override fun initView() {
        with(binding) {
            // Volume is zeroed before prepareAsync and playback is left to the prepared listener,
            // so nothing plays until the video is ready.
            videoView.setRawData(R.raw.vid_overlay)
            videoView.apply {
                setLooping(true)
                mediaPlayer?.setVolume(0f, 0f)
            }
            videoView.mediaPlayer?.setOnPreparedListener(MediaPlayerStarter(this, 0))
            videoView.mediaPlayer?.prepareAsync()

            // The flag is written before the event is logged, so the event goes out once per
            // stored preferences; later openings read true and skip it.
            if (!getDiComponent().appPreferences().sharedPreferences.getBoolean("key_tracking_ask_permission_first", false)) {
                getDiComponent().appPreferences().sharedPreferences.edit {
                    putBoolean("key_tracking_ask_permission_first", true)
                }
                Analytics.logEvent("adr_first_open_permission")
            }
            mainLayout.onSingleClick {
                onDenyCallback?.invoke()
                dismiss()
            }
            btnAccept.onSingleClick {
                onAcceptCallback?.invoke()
                dismiss()
            }

        }
    }
}
