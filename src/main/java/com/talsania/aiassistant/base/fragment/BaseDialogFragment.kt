/*
 * Base for full-screen dialog fragments that inflate a view binding, lazily resolve a view model
 * and a shared container, and hide the system bars while shown. onCreateView removes the window
 * title and inflates the binding, onViewCreated runs onViewReady then initView, onStart makes the
 * window transparent and match-parent, and onResume sets the immersive bars. onDestroyView drops
 * the binding. A loading dialog is kept as a child fragment under one tag.
 */
package com.talsania.aiassistant.base.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.talsania.aiassistant.ui.dialogs.DialogLoading
import com.anywhere.ai.R
import unnamed.ActionThunk
import unnamed.AppContainer
import unnamed.InsetsHelper
import unnamed.KClassRef
import unnamed.LazyUtils
import unnamed.LazyValue
import unnamed.MainViewModel
import unnamed.ModuleFactory
import unnamed.WindowHelper
import androidx.viewbinding.ViewBinding
import unnamed.viewModelLazy

abstract class BaseDialogFragment<viewModel : MainViewModel, viewBinding : ViewBinding>(
    viewModelClass: KClassRef
) : DialogFragment() {
    /**
     * Built on the first read of diComponent; getDiComponent and sharedViewModel both return this
     * same container.
     */
    val diComponentLazy = LazyUtils.lazyOf(ModuleFactory(4))
    @get:JvmName("diComponentValue")
    val diComponent: AppContainer
        get() = diComponentLazy.value as AppContainer
    fun getDiComponent(): AppContainer = diComponent
    fun sharedViewModel(): AppContainer = diComponent
    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding
    open fun onViewReady() {}
    val vmLazy = viewModelLazy(this, viewModelClass, ActionThunk(this, 1))

    // The names the dialogs reach their view model by.
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("viewModelLazyValue")
    val viewModel: LazyValue<viewModel> get() = vmLazy as LazyValue<viewModel>
    val viewModelLazy: LazyValue<viewModel> get() = viewModel
    fun getViewModel(): viewModel = viewModel.value
    var bindingOrNull: viewBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    val binding: viewBinding get() = bindingOrNull!!

    abstract fun initView()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This resource background is later replaced by the transparent drawable set in onStart.
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_color)
        // Called before the binding is returned because a window feature has to be requested
        // before the dialog's content is set.
        dialog!!.window!!.requestFeature(STYLE_NO_TITLE)

        @Suppress("UNCHECKED_CAST")
        bindingOrNull = inflateBinding(inflater) as viewBinding
        return bindingOrNull?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        bindingOrNull = null
    }

    override fun onResume() {
        super.onResume()
        // The window stays unfocusable while the system bars are hidden
        dialog!!.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        // WindowInsetsController exists only from API 30 (R); older releases fall back to the
        // deprecated systemUiVisibility flags below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowHelper.setupWindow(dialog!!.window!!)

            dialog!!.window!!.insetsController!!.hide(WindowInsets.Type.navigationBars())

            val insetsController = dialog!!.window!!.insetsController!!
            InsetsHelper.configureInsets(insetsController)

        } else {
            dialog!!.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }

        // Cleared only after the bars are configured, so the dialog takes input again once they
        // are hidden.
        dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    final override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Runs after super.onStart has shown the dialog, so the window exists and this layout
            // override applies.
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady runs before initView, so setup done there is already in place when initView
        // runs.
        onViewReady()
        initView()
    }

    fun showLoading() {
        val fragment = childFragmentManager.findFragmentByTag("DialogLoading")
        // The tag lookup keeps a second call from stacking another loading dialog while one is
        // added.
        if (fragment == null || !fragment.isAdded) {
            DialogLoading()
                .show(childFragmentManager, "DialogLoading")
        }
    }

    fun hideLoading() {
        val fragment = childFragmentManager.findFragmentByTag("DialogLoading")
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismiss()
        }
    }
}
