/*
 * Holds typed references to the login layout's views. The abstract FragmentLoginBinding declares
 * the fields and the factory methods, and FragmentLoginBindingImpl is the concrete class that
 * fills them. Callers inflate through the companion, which hands fragment_login to BindingInflater
 * and casts what comes back. That inflater must therefore return this binding type for that
 * layout. The extra getters give second names to three fields, and LoginBinding is another name
 * for the same type.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.anywhere.ai.R
import com.google.android.material.textfield.TextInputLayout
import com.mursaat.extendedtextview.AnimatedGradientTextView

/**
 * Each field is filled once at construction and keeps pointing at the same view for the life of
 * the binding.
 */
abstract class FragmentLoginBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnFacebook: LinearLayout,
    @JvmField val btnGoogle: LinearLayout,
    @JvmField val btnResetPassword: TextView,
    @JvmField val btnSignIn: LinearLayout,
    @JvmField val btnSignUp: AnimatedGradientTextView,
    @JvmField val edtEmail: EditText,
    @JvmField val edtPass: EditText,
    @JvmField val mainLayout: NestedScrollView,
    @JvmField val inputLayout: TextInputLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * edtUsername returns the email field, so the two names read the same EditText.
     */
    val edtUsername get() = edtEmail
    val edtPassword get() = edtPass
    val textInputLayout get() = inputLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLoginBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_login, null, false, null) as FragmentLoginBinding

        /**
         * Passes attachToParent through to BindingInflater. The cast throws ClassCastException if
         * the layout produces some other binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLoginBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_login, parent, attachToParent, null) as FragmentLoginBinding
    }
}

/**
 * Ten views arrive as parameters, but inputLayout is looked up in root by id during construction.
 * Construction throws IllegalArgumentException if the layout has no inputLayout view.
 */
class FragmentLoginBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnBack: ImageView,
    btnFacebook: LinearLayout,
    btnGoogle: LinearLayout,
    btnResetPassword: TextView,
    btnSignIn: LinearLayout,
    btnSignUp: AnimatedGradientTextView,
    edtEmail: EditText,
    edtPass: EditText,
    mainLayout: NestedScrollView
) : FragmentLoginBinding(
    bindingComponent,
    root,
    btnBack,
    btnFacebook,
    btnGoogle,
    btnResetPassword,
    btnSignIn,
    btnSignUp,
    edtEmail,
    edtPass,
    mainLayout,
    root.requireViewById<TextInputLayout>(R.id.inputLayout)
) {
    companion object {
        /**
         * Maps each view id to an index, numbered from 1. It includes layoutSignUp, which has no
         * field, and leaves out inputLayout.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.mainLayout, 1)
            put(R.id.btnBack, 2)
            put(R.id.btnGoogle, 3)
            put(R.id.btnFacebook, 4)
            put(R.id.edtEmail, 5)
            put(R.id.edtPass, 6)
            put(R.id.btnResetPassword, 7)
            put(R.id.btnSignIn, 8)
            put(R.id.layoutSignUp, 9)
            put(R.id.btnSignUp, 10)
        }
    }
}

/**
 * LoginBinding and FragmentLoginBinding are the same type, so either name can be used.
 */
typealias LoginBinding = FragmentLoginBinding
