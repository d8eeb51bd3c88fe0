/*
 * Binds the speech-level dialog: a close icon and an AnimatedRecordingView, built from
 * dialog_show_rms_speech by inflate through BindingInflater. The Impl forwards its arguments
 * unchanged, and RmsSpeechBinding is the abstract type under another name.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.customview.recordView.AnimatedRecordingView

abstract class DialogShowRmsSpeechBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnClose: ImageView,
    @JvmField val recordingView: AnimatedRecordingView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogShowRmsSpeechBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_show_rms_speech, null, false, null) as DialogShowRmsSpeechBinding
    }
}

class DialogShowRmsSpeechBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnClose: ImageView,
    recordingView: AnimatedRecordingView
) : DialogShowRmsSpeechBinding(bindingComponent, root, btnClose, recordingView) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // cardRecording is listed by id only and has no field.
            put(R.id.cardRecording, 1)
            put(R.id.recordingView, 2)
            put(R.id.btnClose, 3)
        }
    }
}

/**
 * Both names denote one type, so values pass between them with no conversion.
 */
typealias RmsSpeechBinding = DialogShowRmsSpeechBinding
