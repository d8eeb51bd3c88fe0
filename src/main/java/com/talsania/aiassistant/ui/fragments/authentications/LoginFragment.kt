/*
 * Runs the sign-in screen. initView connects the back, reset, sign-up, Google and Facebook buttons
 * to the host's AuthListener, and the sign-in button to a DispatchingAction built from the
 * fragment and its binding. onViewCreatedHook turns view-model updates into listener calls or
 * LoginResultCallback invocations. The listener is taken from the host in onAttach and dropped in
 * onDetach. Every call goes through it null-safely, so clicks and updates do nothing while the
 * fragment is detached. The focus helpers walk the view tree so no input keeps focus before
 * loading is shown.
 */
package com.talsania.aiassistant.ui.fragments.authentications

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talsania.aiassistant.base.fragment.BaseFragment
import com.google.android.material.textfield.TextInputEditText

import unnamed.AuthListener
import unnamed.AuthViewModel
import unnamed.DispatchingAction
import unnamed.LoginBinding
import unnamed.LoginResultCallback
import unnamed.click
import unnamed.hide
import androidx.viewbinding.ViewBinding
import unnamed.show

class LoginFragment : BaseFragment<AuthViewModel, LoginBinding>(AuthViewModel::class) {

    /**
     * Set from the host in onAttach and cleared in onDetach; while it is null, every button and
     * observer call to it is skipped.
     */
    var listener: AuthListener? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // No parent is given and the root is not attached here; placing the view is left to the
        // caller.
        return LoginBinding.inflate(inflater, null, false)
    }

    override fun initView() {
        val binding = binding
        // getBoolean gives false for a missing key, so this is null only when the fragment has no
        // arguments; either way the back button shows only for an explicit true.
        val isShowBackKey = arguments?.getBoolean("isShowBackKey")
        if (isShowBackKey != null && isShowBackKey == true) {
            binding.btnBack.show()
        } else {
            binding.btnBack.hide()
        }
        binding.btnBack.click {
            listener?.back()
        }

        binding.btnResetPassword.click {
            listener?.resetPassword()
        }
        binding.btnSignUp.click {
            listener?.signUp()
        }
        binding.btnGoogle.click {
            listener?.googleSignIn()
        }
        binding.btnFacebook.click {
            listener?.facebookSignIn()
        }

        // Both fields are read when the button is pressed; empty fields are marked before any
        // request is sent.
        binding.btnSignIn.click {
            DispatchingAction(17, this, binding).invoke()
        }
        binding.edtEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtEmail.error = null
        }
        binding.edtPass.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtPass.error = null
        }
        binding.edtPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This runs only on edits, so the button keeps its layout state until the password
                // first changes. After that it is enabled exactly while the password is non-empty;
                // for example, typing one character and deleting it disables the button again.
                binding.btnSignIn.isEnabled = !s.isNullOrEmpty()
            }
        })
    }

    override fun onViewCreatedHook() {
        with(viewModel) {
            // A non-null auth state hands control to the listener; a non-null sign-in result goes
            // to its handler. Null values are ignored.
            authState.observe(viewLifecycleOwner) {
                if (it != null) {
                    listener?.auth()
                }
            }

            signInResult.observe(viewLifecycleOwner) {
                if (it != null) {
                    LoginResultCallback(this@LoginFragment, 1).invoke(it)
                }
            }
            // Every loading value is forwarded, null included, unlike the two observers above; the
            // handler is built with 0 here and with 1 for sign-in results.
            isLoading.observe(viewLifecycleOwner) { LoginResultCallback(this@LoginFragment, 0).invoke(it) }
        }
    }

    fun clearFocusOf(viewGroup: ViewGroup) = clearAllFocus(viewGroup)

    // Drops the form's focus before the loading flag shows.
    fun prepareLoadingState() = clearAllFocus(binding.mainLayout)

    // Clears focus from the group and every text input nested inside it.
    fun clearAllFocus(viewGroup: ViewGroup) {
        viewGroup.clearFocus()
        // Depth-first walk: each nested group is cleared fully before the next sibling. A text
        // input is not a group, so it only gets its own clearFocus call.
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
        // The host activity must implement AuthListener; any other host makes attachment fail at
        // once with a RuntimeException.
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
        // From here on, clicks or observer updates find a null listener and are skipped.
        listener = null
    }
}
