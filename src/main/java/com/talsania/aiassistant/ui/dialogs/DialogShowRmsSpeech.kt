/*
 * Dialog that shows an animated recording level: initView starts the level view, setLevel passes
 * in new levels, and dismiss resets the view after closing.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import unnamed.ActionClickListener
import unnamed.AppViewModel2
import unnamed.RmsSpeechBinding
import unnamed.ViewClickUtils
import unnamed.kx4

class DialogShowRmsSpeech : BaseDialogFragment<AppViewModel2, RmsSpeechBinding>(AppViewModel2::class) {

    override fun inflateBinding(inflater: LayoutInflater): RmsSpeechBinding {
        return kx4.H(inflater, R.layout.dialog_show_rms_speech, null, false, null) as RmsSpeechBinding
    }
    override fun initView() {
        binding.recordingView.apply {
            smoothLevel = 0.0f
            isAnimating = true
            state = 1
            startAnimation()
        }

        ViewClickUtils.setOnSafeClickListener(binding.btnClose, ActionClickListener(10,binding,this@DialogShowRmsSpeech))
    }

    /** Shows the recogniser's level (dB). */
    fun setLevel(rmsdB: Float) {
        // The safe calls make this a no-op once the binding is gone.
        bindingOrNull?.recordingView?.rmsValue = rmsdB
    }

    override fun dismiss() {
        // The dialog is dismissed first and the view is reset afterwards; if the binding is no
        // longer available, the exception is caught and printed, so dismiss itself does not fail.
        super.dismiss()
        try {
            val binding = binding!!
            if (binding != null) {
                binding.recordingView.apply {
                    peakLevel = 0.0f
                    state = 0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
