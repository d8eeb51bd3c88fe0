/*
 * Runs the password-reset screen. The reset button runs a DispatchingAction built from the
 * fragment and its binding, and the other buttons hand navigation to the host's AuthListener.
 * View-model updates either call auth() or clear the email field once a reset result arrives. The
 * only input is the email field, which drops its error whenever it gains focus. The listener is
 * held only between onAttach and onDetach.
 */
package com.talsania.aiassistant.ui.fragments.authentications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talsania.aiassistant.base.fragment.BaseFragment
import com.google.android.material.textfield.TextInputEditText

import unnamed.AuthListener
import unnamed.AuthViewModel
import unnamed.DispatchingAction
import unnamed.ResetPasswordBinding
import unnamed.click
import androidx.viewbinding.ViewBinding

class ResetPasswordFragment : BaseFragment<AuthViewModel, ResetPasswordBinding>(AuthViewModel::class){

    var listener: AuthListener? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ResetPasswordBinding.inflate(inflater, null, false)

    }

    override fun initView() {
        val binding = binding
        // Each field in this list gets a listener that clears its own error on focus; adding a
        // field here covers it the same way.
        listOf(
            binding.edtEmail,
        ).forEach { editText ->
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) editText.error = null
            }
        }
        binding.btnSignIn.click {
            listener?.signIn()
        }
        binding.btnBack.click {
            listener?.back()
        }
        binding.btnResetPassword.click {
            DispatchingAction(26, this, binding).invoke()
        }
        // A view holds only one focus listener, so this assignment is the one that stays in effect
        // for edtEmail.
        binding.edtEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtEmail.error = null
        }
    }

    override fun onViewCreatedHook() {
        with(viewModel) {
            // Only non-null auth states reach the listener; unlike the other screens, no loading
            // flag is observed here.
            authState.observe(viewLifecycleOwner) {
                if (it != null) {
                    listener?.auth()
                }
            }
            resetPasswordResult.observe(viewLifecycleOwner) {
                if (it != null) {
                    // text may be null, in which case nothing is cleared; a null result leaves the
                    // field untouched.
                    binding.edtEmail.text?.clear()
                }
            }
        }
    }

    fun clearFocusOf(viewGroup: ViewGroup) = clearAllFocus(viewGroup)

    // Clears focus from the group and every text input nested inside it.
    fun clearAllFocus(viewGroup: ViewGroup) {
        viewGroup.clearFocus()
        // Recurses through nested groups so text inputs at any depth lose focus.
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            if (view is TextInputEditText) {
                view.clearFocus()
            }
            if (view is ViewGroup) {
                clearAllFocus(view)
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without AuthListener makes attachment fail with a RuntimeException.
        if (context is AuthListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement MyFragmentListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, clicks and updates find a null listener and do nothing.
        listener = null
    }
}
