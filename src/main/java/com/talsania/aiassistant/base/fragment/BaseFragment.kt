/*
 * Base for screens that inflate a view binding, lazily resolve their own view model and a
 * container of shared services, and offer loading, reward-ad, interstitial and sale-dialog
 * helpers. onViewCreated runs onPreViewReady, initView and onViewCreatedHook in that order, then
 * observes the view model's liveEvent. The container supplies the purchase state and preferences
 * that gate the ad and sale helpers; the loading and reward sheets are child fragments found by
 * tag, so a repeat call adds no second copy.
 */
package com.talsania.aiassistant.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetViewRewardAds
import com.talsania.aiassistant.ui.dialogs.DialogLoading
import com.anywhere.ai.R
import java.util.Timer
import unnamed.ActionThunk
import unnamed.AppConfig
import unnamed.AppContainer
import unnamed.BillingParamsBuilder2
import unnamed.DelayedShowTask
import unnamed.IntProvider
import unnamed.KClassRef
import unnamed.LazyUtils
import unnamed.LiveDataObserver
import unnamed.MainViewModel
import unnamed.ModuleFactory
import unnamed.UiHelper
import unnamed.ViewUtils2
import androidx.viewbinding.ViewBinding
import unnamed.viewModelLazy

abstract class BaseFragment<viewModel : MainViewModel, viewBinding : ViewBinding>(viewModelClass: KClassRef) :
    FragmentGeneral() {

    val vmLazy = viewModelLazy(this, viewModelClass, ActionThunk(this, 2))
    val diComponentLazy = LazyUtils.lazyOf(ModuleFactory(5))
    @get:JvmName("diComponentValue")
    val diComponent: AppContainer
        get() = diComponentLazy.value as AppContainer
    val vm: MainViewModel
        get() = vmLazy.value as MainViewModel

    // The names the screens reach the view model and the container by.
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("viewModelValue")
    val viewModel: viewModel get() = vmLazy.value as viewModel
    fun viewModel(): viewModel = viewModel
    fun getViewModel(): viewModel = viewModel
    /**
     * Reads the host activity's view model, so the host must be a BaseBindingActivity or the cast
     * throws ClassCastException.
     */
    fun sharedViewModel(): MainViewModel = (requireActivity() as unnamed.BaseBindingActivity<*, *>).viewModel
    val appComponent: AppContainer get() = diComponent
    fun getDiComponent(): AppContainer = diComponent
    fun getAppContainer(): AppContainer = diComponent
    fun hideKeyboard() = UiHelper.hideKeyboard(requireActivity())
    var bindingOrNull: viewBinding? = null
    val binding: viewBinding get() = bindingOrNull!!
    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding
    abstract fun initView()
    open fun onPreViewReady() {}
    var isFirstTime: Boolean = false

    var timer = Timer()
    /**
     * Bound to the looper of the thread that constructs the fragment, falling back to the main
     * looper when that thread has none.
     */
    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    open fun onViewCreatedHook() {}

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        @Suppress("UNCHECKED_CAST")
        bindingOrNull = inflateBinding(inflater) as viewBinding
        return bindingOrNull?.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreViewReady()
        initView()

        onViewCreatedHook()
        if (!isFirstTime) {
            isFirstTime = true
        }

        // Registered with viewLifecycleOwner, so the observer is removed when the view is
        // destroyed and added again for each new view.
        vm.liveEvent.observe(viewLifecycleOwner, LiveDataObserver(IntProvider(2)))
    }

    fun showLoading() {
        val fragment = childFragmentManager.findFragmentByTag("DialogLoading")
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

    final override fun onDestroy() {
        super.onDestroy()
        // A cancelled Timer cannot schedule new tasks, so a new Timer must be assigned before it
        // is used again.
        timer.cancel()
        isFirstTime = false
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    fun showRewardAds(){
        // Purchased users get a toast instead of the reward sheet.
        if (diComponent.sharedPreferenceUtils.isAppPurchased) {
            UiHelper.showToast(requireContext(), getString(R.string.you_are_already_a_premium_member))
            return
        }
        val fragment = childFragmentManager.findFragmentByTag("BottomsheetViewRewardAds")
        if (fragment == null || !fragment.isAdded) {
            BottomsheetViewRewardAds()
                .show(childFragmentManager, "BottomsheetViewRewardAds")
        }
    }

    fun showAdThen(onNextScreen: () -> Unit) = showAdThenNavigate(onNextScreen)

    fun showAdThenNavigate(onNextScreen: () -> Unit) {
        // Whether the ad shows and when onNextScreen runs is left to the interstitial manager,
        // which receives the activity and the AppConfig.showInterstitial flag.
        diComponent.interstitialAdManager.showInterstitial(
            requireActivity(),
            AppConfig.showInterstitial,
            BillingParamsBuilder2(8, this, onNextScreen))

    }

    fun showSaleDialogIfEligible() {
        if (diComponent.sharedPreferenceUtils.isAppPurchased) {
            return
        }

        val currentTime = System.currentTimeMillis()

        // A missing key reads as 0, so the elapsed time is the whole epoch time and the cooldown
        // check passes.
        val lastClosedDate = diComponent.sharedPreferenceUtils.sharedPreferences.getLong("key_lasttime_close_dialog_sale", 0L)
        val elapsedTime = currentTime - lastClosedDate

        val saleCooldownMillis = AppConfig.sale_cooldown_millis
        if (elapsedTime < saleCooldownMillis) {
            return
        }

        // With no stored start, the same 0 default makes the elapsed time exceed any window, so
        // the method returns there.
        val startTime = diComponent.sharedPreferenceUtils.sharedPreferences.getLong("startSaleAHour", 0L)
        val elapsedTimeMillis = currentTime - startTime

        val timeWindowMillis = AppConfig.sale_window_minutes * 60000
        if (elapsedTimeMillis > timeWindowMillis) {
            return
        }

        // Counted before the network check, so calls made while offline still raise the count.
        diComponent.sharedPreferenceUtils.count_can_show_dialog_sale++

        if (diComponent.sharedPreferenceUtils.count_can_show_dialog_sale <= AppConfig.max_show_times_sale) {
            // The post goes ahead only once the count passes the maximum: with max_show_times_sale
            // at 2, the first two calls that clear the time checks return here and the third
            // proceeds.
            return
        }

        if (!ViewUtils2.isNetworkAvailable(requireContext())) {
            return
        }

        // Posted to the main looper with a one-second delay, whatever thread this method runs on.
        Handler(Looper.getMainLooper()).postDelayed(DelayedShowTask(this, 9), 1000L)
    }

}
