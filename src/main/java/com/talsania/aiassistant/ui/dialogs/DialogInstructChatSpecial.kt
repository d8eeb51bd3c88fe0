package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import com.anywhere.ai.R
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView
import unnamed.ActionClickListener
import unnamed.BindingInflater
import unnamed.DialogInstructChatSpecialBinding
import unnamed.MainViewModel
import unnamed.ViewBinding
import unnamed.WriteStatusCallback
import unnamed.click

/**
 * Types out what a special chat (photo, PDF) asks for; [callback] hears when the typing starts and
 * ends. The dialog closes when tapped, or 1.5 s after the text is out.
 */
class DialogInstructChatSpecial(
    private val message: String,
    private val callback: WriteStatusCallback?
) : BaseDialogFragment<MainViewModel, DialogInstructChatSpecialBinding>(MainViewModel::class), WriteStatusCallback {

    constructor() : this("", null)

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        BindingInflater.inflate(inflater, R.layout.dialog_instruct_chat_spicial, null, false, null) as DialogInstructChatSpecialBinding

    override fun initView() {
        binding.root.click { dismissAllowingStateLoss() }
        binding.typeWriterView.typingListener = this
        // Plays the animation, then types the text (DialogRunnable 23).
        ActionClickListener(9, binding, this).invoke()
    }

    fun startTyping() = binding.typeWriterView.animateText(message)

    override fun onTypingStart(view: TypeWriterTextView) {
        callback?.onTypingStart(view)
    }

    override fun onTypingComplete(view: TypeWriterTextView) {
        callback?.onTypingComplete(view)
        view.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, 1500L)
    }
}
