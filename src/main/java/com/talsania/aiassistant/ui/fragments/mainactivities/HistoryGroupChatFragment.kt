/*
 * Shows the conversation history screen: a list backed by GroupChatAdapter, a native ad slot,
 * premium and settings buttons, and pull-to-refresh. initView wires the adapter and listeners.
 * When no conversation JSON is stored, it also asks the view model to load conversations and shows
 * the refresh spinner. onViewCreatedHook then observes the purchase flag, the repository's
 * selection list, the stored conversation data and the view model's empty-conversation flag, all
 * tied to the view's lifetime.
 */
package com.talsania.aiassistant.ui.fragments.mainactivities

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.anywhere.ai.R
import unnamed.ActivityLauncher
import unnamed.AdSizeType
import unnamed.AuthViewModel
import unnamed.BannerAdAction
import unnamed.BooleanPreferenceOwner
import unnamed.DataBindingBase
import unnamed.DelayedRefreshRunnable
import unnamed.FragmentClickListener
import unnamed.GroupChatAdapter
import unnamed.GroupChatItemCallback
import unnamed.HistoryGroupChatCallback
import unnamed.HistoryGroupChatFragmentBinding
import unnamed.HistoryGroupChatObserver
import unnamed.HistoryGroupChatResultListener
import unnamed.LiveDataObserver
import unnamed.PickImageContract
import unnamed.PopupMenuAction
import unnamed.StringPreferenceOwner
import unnamed.SwipeRefreshHandler
import unnamed.ViewBindingBase
import unnamed.clickWithDebounce

class HistoryGroupChatFragment : BaseFragment<AuthViewModel, HistoryGroupChatFragmentBinding>(
    AuthViewModel::class
) {
    lateinit var adapterGroupChat: GroupChatAdapter
    val historyItems = arrayListOf<Any?>()
    /**
     * lateinit with no assignment in this class. dismissPopup relies on its catch to handle
     * reading it before it is set.
     */
    lateinit var popupWindow: PopupWindow
    var isLoading = false
    var currentPage = 0
    val pageSize = 15
    val selectedItems = arrayListOf<Any>()
    lateinit var activityLauncher: ActivityLauncher

    companion object {
        @JvmStatic
        fun alignToEnd(layout: LinearLayout) {
            val params = layout.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.END
            layout.layoutParams = params
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBindingBase {
        return DataBindingBase.inflateInternal(inflater, R.layout.fragment_history_group_chat, null, false, null) as HistoryGroupChatFragmentBinding
    }

    override fun initView() {
        // Registered during view setup, before the fragment is STARTED, as
        // registerForActivityResult requires.
        activityLauncher = registerForActivityResult(PickImageContract(1), HistoryGroupChatResultListener(this))
        adapterGroupChat = GroupChatAdapter(
            GroupChatItemCallback(this, 26),
            PopupMenuAction(this, 0)
        )

        binding!!.run {
            // The same listener class that receives picked-image results also handles
            // metaElevation scroll changes.
            metaElevation.setOnScrollChangeListener(HistoryGroupChatResultListener(this@HistoryGroupChatFragment))
            val layoutManager = LinearLayoutManager(requireContext())
            rvHistory.apply {
                this.layoutManager = layoutManager
                adapter = adapterGroupChat
            }
            // Runs inside initView, so a first launch with nothing stored starts loading as soon
            // as the list is attached.
            refreshConversationIfEmpty()
        }

        binding!!.run {
            layoutPremium.clickWithDebounce(FragmentClickListener(this@HistoryGroupChatFragment, 1))
            btnSettingApp.clickWithDebounce(FragmentClickListener(this@HistoryGroupChatFragment, 2))
            // The refresh handler gets both the fragment and the binding, with 12 as its first
            // argument.
            srLayout.setOnRefreshListener(SwipeRefreshHandler(12, this@HistoryGroupChatFragment, this))

        }

    }

    override fun onViewCreatedHook() {

        val purchasePreferences = appComponent.preferences
        BooleanPreferenceOwner(purchasePreferences.sharedPreferences, "isAppPurchased")
            .observe(viewLifecycleOwner, LiveDataObserver(15, HistoryGroupChatObserver(this, 1)))
        appComponent.repository.listselected.observe(viewLifecycleOwner, LiveDataObserver(15, HistoryGroupChatObserver(this, 2)))
        val conversationPreferences = appComponent.preferences
        StringPreferenceOwner(conversationPreferences.sharedPreferences, "data_conversation_key")
            .observe(viewLifecycleOwner, LiveDataObserver(15, HistoryGroupChatObserver(this, 3)))
        viewModel.isEmptyConversation.observe(viewLifecycleOwner, LiveDataObserver(15, HistoryGroupChatObserver(this, 4)))
    }

    fun dismissPopup() {
        try {
            // Dismisses only a showing popup, so calling this repeatedly is harmless.
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadBanner() {
        val adsLoader = appComponent.adsLoader
        val activity = requireActivity()
        val adsLayout = binding!!.layoutAds
        // Uses the literal id "native" with FIX size, whereas the main screen takes its ad id from
        // AppConfig.
        adsLoader.load("native", activity, adsLayout, AdSizeType.FIX, BannerAdAction(9))
    }

    fun refreshConversationIfEmpty() {
        // orEmpty maps a null stored value to an empty string, so a missing key and an empty value
        // both trigger a load.
        val valueOrDefault = appComponent.preferences.sharedPreferences.getString("data_conversation_key", "").orEmpty()
        if (valueOrDefault.isEmpty()) {
            val binding = binding!!
            binding.srLayout.isRefreshing = true
            viewModel.loadConversations()
            // After 3000 ms, DelayedRefreshRunnable runs with the binding captured here. The
            // spinner set on srLayout is not cleared in this method.
            handler.postDelayed(DelayedRefreshRunnable(binding, 0), 3000L)
        }
    }


}
