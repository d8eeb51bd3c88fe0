/*
 * Holds typed references to the registration layout's views: the name, company, email and password
 * fields, the social and submit buttons, and two TextInputLayouts. FragmentRegisterBinding
 * declares the fields and the factory methods, which cast BindingInflater's result for
 * fragment_register. FragmentRegisterBindingImpl receives fourteen views as parameters and finds
 * the two input layouts itself. The getters give second names to three EditTexts.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.anywhere.ai.R
import com.google.android.material.textfield.TextInputLayout
import com.mursaat.extendedtextview.AnimatedGradientTextView

/**
 * btnSignIn is the AnimatedGradientTextView, while btnSignUpToServer is the LinearLayout that
 * submits the form.
 */
abstract class FragmentRegisterBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnFacebook: LinearLayout,
    @JvmField val btnGoogle: LinearLayout,
    @JvmField val btnSignIn: AnimatedGradientTextView,
    @JvmField val btnSignUpToServer: LinearLayout,
    @JvmField val edtCompanyName: EditText,
    @JvmField val edtConfirmPass: EditText,
    @JvmField val edtEmail: EditText,
    @JvmField val edtFullName: EditText,
    @JvmField val edtPass: EditText,
    @JvmField val layoutText: LinearLayout,
    @JvmField val mainLayout: NestedScrollView,
    @JvmField val emailLayout: TextInputLayout,
    @JvmField val usernameLayout: TextInputLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * inputUsername returns the company-name field, not edtFullName. edtPassword and
     * edtConfirmPassword return edtPass and edtConfirmPass.
     */
    val inputUsername get() = edtCompanyName
    val edtPassword get() = edtPass
    val edtConfirmPassword get() = edtConfirmPass

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRegisterBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_register, null, false, null) as FragmentRegisterBinding

        /**
         * Passes parent and attachToParent through to BindingInflater. The cast throws
         * ClassCastException for any other binding type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRegisterBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_register, parent, attachToParent, null) as FragmentRegisterBinding
    }
}

/**
 * emailLayout and usernameLayout are not parameters. They are looked up in root by id while the
 * superclass arguments are evaluated, and construction throws IllegalArgumentException if either
 * is missing.
 */
class FragmentRegisterBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnBack: ImageView,
    btnFacebook: LinearLayout,
    btnGoogle: LinearLayout,
    btnSignIn: AnimatedGradientTextView,
    btnSignUpToServer: LinearLayout,
    edtCompanyName: EditText,
    edtConfirmPass: EditText,
    edtEmail: EditText,
    edtFullName: EditText,
    edtPass: EditText,
    layoutText: LinearLayout,
    mainLayout: NestedScrollView
) : FragmentRegisterBinding(
    bindingComponent,
    root,
    btnBack,
    btnFacebook,
    btnGoogle,
    btnSignIn,
    btnSignUpToServer,
    edtCompanyName,
    edtConfirmPass,
    edtEmail,
    edtFullName,
    edtPass,
    layoutText,
    mainLayout,
    root.requireViewById<TextInputLayout>(R.id.emailLayout),
    root.requireViewById<TextInputLayout>(R.id.usernameLayout)
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Thirteen entries, numbered from 1. layoutSignIn has no field, and the two
            // TextInputLayouts are not listed.
            put(R.id.mainLayout, 1)
            put(R.id.layoutText, 2)
            put(R.id.btnBack, 3)
            put(R.id.btnGoogle, 4)
            put(R.id.btnFacebook, 5)
            put(R.id.edtEmail, 6)
            put(R.id.edtPass, 7)
            put(R.id.edtConfirmPass, 8)
            put(R.id.edtFullName, 9)
            put(R.id.edtCompanyName, 10)
            put(R.id.btnSignUpToServer, 11)
            put(R.id.layoutSignIn, 12)
            put(R.id.btnSignIn, 13)
        }
    }
}
