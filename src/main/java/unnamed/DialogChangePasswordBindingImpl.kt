/*
 * Binds the change-password dialog's views. The Impl receives thirteen views as constructor
 * arguments and passes them straight on. It looks up the last three fields, linearLayout5,
 * clIcError and tvError, on the root itself with requireViewById. The abstract class declares its
 * fields in that same order, so the Impl's argument list and the superclass call must stay
 * aligned. sViewsWithIds lists thirteen ids, some of them title and label texts that have no
 * field.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class DialogChangePasswordBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnCancel: LinearLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val btnConfirm: LinearLayout,
    @JvmField val edtConfirmPassword: TextInputEditText,
    @JvmField val edtNewPassword: TextInputEditText,
    @JvmField val edtOldPassword: TextInputEditText,
    @JvmField val mainLayout: LinearLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val layoutConfirmPassword: TextInputLayout,
    @JvmField val layoutNewPassword: TextInputLayout,
    @JvmField val layoutOldPassword: TextInputLayout,
    @JvmField val linearLayout5: LinearLayout,
    @JvmField val clIcError: ImageView,
    @JvmField val tvError: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The inflated result is cast to this type; a null result or a different type throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChangePasswordBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_change_password, null, false, null) as DialogChangePasswordBinding
    }
}

/**
 * requireViewById throws IllegalArgumentException when the root has no view with the given id, so
 * the layout must contain linearLayout5, clIcError and tvError, or construction fails.
 */
class DialogChangePasswordBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnCancel: LinearLayout,
    btnClose: ImageView,
    btnConfirm: LinearLayout,
    edtConfirmPassword: TextInputEditText,
    edtNewPassword: TextInputEditText,
    edtOldPassword: TextInputEditText,
    mainLayout: LinearLayout,
    scrollView: ScrollView,
    layoutConfirmPassword: TextInputLayout,
    layoutNewPassword: TextInputLayout,
    layoutOldPassword: TextInputLayout
) : DialogChangePasswordBinding(
    bindingComponent,
    root,
    btnCancel,
    btnClose,
    btnConfirm,
    edtConfirmPassword,
    edtNewPassword,
    edtOldPassword,
    mainLayout,
    scrollView,
    layoutConfirmPassword,
    layoutNewPassword,
    layoutOldPassword,
    root.requireViewById<LinearLayout>(R.id.linearLayout5),
    root.requireViewById<ImageView>(R.id.clIcError),
    root.requireViewById<TextView>(R.id.tvError)
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Slots run from 1 to 13. The texts tvChangePasswordTitle, tvCancelChangePassword and
            // tvConfirmChangePassword have entries but no field, while linearLayout5, clIcError
            // and tvError have fields but no entry.
            put(R.id.mainLayout, 1)
            put(R.id.tvChangePasswordTitle, 2)
            put(R.id.layoutOldPassword, 3)
            put(R.id.edtOldPassword, 4)
            put(R.id.layoutNewPassword, 5)
            put(R.id.edtNewPassword, 6)
            put(R.id.layoutConfirmPassword, 7)
            put(R.id.edtConfirmPassword, 8)
            put(R.id.btnCancel, 9)
            put(R.id.tvCancelChangePassword, 10)
            put(R.id.btnConfirm, 11)
            put(R.id.tvConfirmChangePassword, 12)
            put(R.id.btnClose, 13)
        }
    }
}
