/*
 * Runs the sign-up screen. The sign-in, back, Google and Facebook buttons hand navigation to the
 * host's AuthListener, and the submit button runs a DispatchingAction built from the fragment and
 * its binding. View-model updates reach the listener or a RegisterResultHandler. The password
 * field passes through one RegisterInputFilter held by the fragment, and each of the five inputs
 * drops its error when it gains focus. The listener exists only between onAttach and onDetach.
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
import unnamed.FragmentRegisterBinding
import unnamed.RegisterInputFilter
import unnamed.RegisterResultHandler
import unnamed.click
import androidx.viewbinding.ViewBinding

class RegisterFragment : BaseFragment<AuthViewModel, FragmentRegisterBinding>(AuthViewModel::class) {

    var listener: AuthListener? = null
    /**
     * Created with the fragment itself, so the same filter instance serves whatever view the
     * fragment currently has.
     */
    val inputFilter = RegisterInputFilter()
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentRegisterBinding.inflate(inflater, null, false)
    }

    override fun initView() {
        val binding = binding
        // Assigning the array replaces any filters the layout declared for this field, so
        // inputFilter is the only one left.
        binding.edtPass.filters = arrayOf(inputFilter)
        binding.btnSignIn.click {
            listener?.signIn()
        }
        binding.btnBack.click {
            listener?.back()
        }
        binding.btnGoogle.click {
            listener?.googleSignIn()
        }
        binding.btnFacebook.click {
            listener?.facebookSignIn()
        }
        binding.btnSignUpToServer.click {
            // No text watcher controls this button, so it stays as enabled as the layout makes it.
            DispatchingAction(25, this, binding).invoke()
        }

        binding.edtPass.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtPass.error = null
        }
        binding.edtConfirmPass.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtConfirmPass.error = null
        }
        binding.edtEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtEmail.error = null
        }
        binding.edtFullName.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtFullName.error = null
        }
        binding.edtCompanyName.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.edtCompanyName.error = null
        }

    }

    override fun onViewCreatedHook() {
        with(viewModel) {
            // A non-null auth state calls auth(); a non-null sign-up result goes to its handler.
            // Null values are ignored.
            authState.observe(viewLifecycleOwner) {
                if (it != null) {
                    listener?.auth()
                }
            }
            signUpResult.observe(viewLifecycleOwner) {
                if (it != null) {
                    RegisterResultHandler(this@RegisterFragment, 1).invoke(it)

                }
            }
            // Loading values are forwarded whether null or not; the handler gets 0 here and 1 for
            // sign-up results.
            isLoading.observe(viewLifecycleOwner) { RegisterResultHandler(this@RegisterFragment, 0).invoke(it) }
        }
    }


    fun clearFocusOf(viewGroup: ViewGroup) = clearAllFocus(viewGroup)

    // An answer came back: the loading dialog goes.
    fun onResponseReceived() = hideLoading()

    // Clears focus from the group and every text input nested inside it.
    fun clearAllFocus(viewGroup: ViewGroup) {
        viewGroup.clearFocus()
        // Walks children in order and recurses into nested groups, so inputs at any depth lose
        // focus.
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
        // The host activity must implement AuthListener; any other host makes attachment throw a
        // RuntimeException.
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
        // Dropping the reference makes later clicks and observer updates no-ops through the
        // null-safe calls.
        listener = null
    }
}
