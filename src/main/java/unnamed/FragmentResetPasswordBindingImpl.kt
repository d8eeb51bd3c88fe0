/*
 * Holds typed references to the reset-password layout's views: the email field, the reset button,
 * the back and sign-in controls, and two containers. The abstract class declares the fields and
 * the factory methods, which cast BindingInflater's result for fragment_reset_password. The Impl
 * class passes every view straight through. ResetPasswordBinding names the same type.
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
import com.mursaat.extendedtextview.AnimatedGradientTextView

/**
 * layoutMain is a LinearLayout, while mainLayout is the NestedScrollView around it; the names
 * differ only in word order.
 */
abstract class FragmentResetPasswordBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnResetPassword: LinearLayout,
    @JvmField val btnSignIn: AnimatedGradientTextView,
    @JvmField val edtEmail: EditText,
    @JvmField val layoutMain: LinearLayout,
    @JvmField val mainLayout: NestedScrollView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentResetPasswordBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_reset_password, null, false, null) as FragmentResetPasswordBinding

        /**
         * Forwards parent and attachToParent unchanged. A result of another binding type throws
         * ClassCastException at the cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentResetPasswordBinding =
            BindingInflater.inflate(inflater, R.layout.fragment_reset_password, parent, attachToParent, null) as FragmentResetPasswordBinding
    }
}

class FragmentResetPasswordBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnBack: ImageView,
    btnResetPassword: LinearLayout,
    btnSignIn: AnimatedGradientTextView,
    edtEmail: EditText,
    layoutMain: LinearLayout,
    mainLayout: NestedScrollView
) : FragmentResetPasswordBinding(
    bindingComponent,
    root,
    btnBack,
    btnResetPassword,
    btnSignIn,
    edtEmail,
    layoutMain,
    mainLayout
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Seven entries, numbered from 1. layoutBackToSignIn has no field.
            put(R.id.mainLayout, 1)
            put(R.id.layoutMain, 2)
            put(R.id.btnBack, 3)
            put(R.id.edtEmail, 4)
            put(R.id.btnResetPassword, 5)
            put(R.id.layoutBackToSignIn, 6)
            put(R.id.btnSignIn, 7)
        }
    }
}

/**
 * ResetPasswordBinding and FragmentResetPasswordBinding are one type.
 */
typealias ResetPasswordBinding = FragmentResetPasswordBinding
