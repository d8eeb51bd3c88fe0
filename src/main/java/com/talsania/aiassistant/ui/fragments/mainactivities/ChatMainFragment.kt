/*
 * Builds the main chat screen: a chat list, a row of feature buttons, a small native ad, and four
 * suggested-prompt cards filled from stored templates. On every resume, onResume parses the
 * category JSON held in preferences into templateList, picks up to four templates at random, binds
 * them to the cards and stores the time of the change under "key_lasttime_change_prompt".
 * refreshPrompts reads that same timestamp and reshuffles only after more than 60 seconds, so the
 * two methods share both templateList and the stored time. onViewCreatedHook adds preference
 * observers tied to the view's lifetime, and the purchase flag decides whether btnNoAds is
 * visible.
 */
package com.talsania.aiassistant.ui.fragments.mainactivities

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.datas.models.ResCategory
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import unnamed.ActivityLauncher
import unnamed.AdSizeType
import unnamed.AppConfig
import unnamed.AuthViewModel
import unnamed.BindingClickHandler
import unnamed.BooleanPreferenceOwner
import unnamed.ChatMainClickHandler
import unnamed.ChatMainFragmentBinding
import unnamed.ChatMainFragmentCallback
import unnamed.ChatMainItemListener
import unnamed.DataBindingBase
import unnamed.FragmentResultCallback
import unnamed.GroupChatAdapter
import unnamed.GroupChatItemCallback
import unnamed.LiveDataObserver
import unnamed.NativeAdAction
import unnamed.PickImageContract
import unnamed.StringPreferenceOwner
import unnamed.ViewBindingBase
import unnamed.clickWithDebounce
import unnamed.hide
import unnamed.show

class ChatMainFragment: BaseFragment<AuthViewModel,ChatMainFragmentBinding>(AuthViewModel::class) {

    /**
     * Assigned in initView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterGroupChat: GroupChatAdapter
    lateinit var activityLauncher: ActivityLauncher
    val chatList: ArrayList<Any?> = arrayListOf()
    /**
     * Flattened templates from every category. onResume rebuilds it, and refreshPrompts only reads
     * it, so it stays empty until the first onResume.
     */
    val templateList = arrayListOf<ResCategory.Templates>()


    /**
     * The templates now bound to cards one to four. They start as default instances, so they are
     * non-null before onResume assigns real ones.
     */
    var templatePrompt1 = ResCategory.Templates()
    var templatePrompt2 =ResCategory.Templates()
    var templatePrompt3 = ResCategory.Templates()
    var templatePrompt4 = ResCategory.Templates()

    override fun inflateBinding(inflater: LayoutInflater): ViewBindingBase {
        // Inflates with no parent and attachToParent false. The cast pins the result to the
        // binding type this class is parameterised with.
        return DataBindingBase.inflateInternal(inflater, R.layout.fragment_chat_main, null, false, null) as ChatMainFragmentBinding
    }

    override fun initView() {
        // Registration happens during view setup because registerForActivityResult throws if the
        // fragment has already reached STARTED.
        activityLauncher = registerForActivityResult(PickImageContract(1), FragmentResultCallback(this, 6))
        binding!!.run {

            adapterGroupChat = GroupChatAdapter(
                GroupChatItemCallback(this@ChatMainFragment, 10),
                ChatMainItemListener()
            )
            rvChat.apply {
                layoutManager = LinearLayoutManager(requireContext()).apply {
                    stackFromEnd = true
                    // With reverseLayout, adapter position 0 is laid out at the bottom and later
                    // positions stack above it.
                    reverseLayout = true
                }
                adapter = adapterGroupChat
            }
            // chatList is still empty here, so the list starts with no rows.
            adapterGroupChat.setItems(chatList)


            // Each control gets its own handler instance with a distinct integer argument, so
            // renumbering one changes what that control triggers.
            btnSettingApp.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 1))
            layoutPremium.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 2))
            btnAskPics.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 3))
            btnAnalyze.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 4))
            // The only control whose handler is built from the binding rather than from the
            // fragment.
            btnFindOnline.clickWithDebounce(BindingClickHandler(this, 6))
            btnWorkPDF.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 5))
            btnNoAds.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 6))
            layoutCountAskAI.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 8))
            layoutCountAskAI.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 9))

        }
    }

    override fun onPreViewReady() {
        // Reads binding!!.layoutAds, so this must run after the binding is inflated. The ad id
        // comes from AppConfig and the size is SMALL.
        val adsLoader = appComponent.adsLoader
        val adId = AppConfig.chatMainNativeAdId
        val activity = requireActivity()
        val adsLayout = binding!!.layoutAds
        adsLoader.load(
            adId,
            activity,
            adsLayout,
            AdSizeType.SMALL, NativeAdAction(6))
    }

    override fun onViewCreatedHook() {
        // Observers are tied to viewLifecycleOwner rather than to the fragment, so each
        // registration follows the view's lifetime and is made again if the view is recreated.
        appComponent.preferences.conversationDetail().observe(viewLifecycleOwner, LiveDataObserver(8, ChatMainFragmentCallback(this, 0)))
        appComponent.preferences.groupChatList().observe(viewLifecycleOwner, LiveDataObserver(8, ChatMainFragmentCallback(this, 1)))
        val purchasePreferences = appComponent.preferences
        // Wraps the "isAppPurchased" key as an observable so purchase changes reach callback 2
        // while the view exists. onResume separately reads the flag to set btnNoAds.
        BooleanPreferenceOwner(purchasePreferences.sharedPreferences, "isAppPurchased")
            .observe(viewLifecycleOwner, LiveDataObserver(8, ChatMainFragmentCallback(this, 2)))
        val conversationPreferences = appComponent.preferences
        // Watches the same "data_conversation_key" entry that HistoryGroupChatFragment checks
        // before loading conversations.
        StringPreferenceOwner(conversationPreferences.sharedPreferences, "data_conversation_key")
            .observe(viewLifecycleOwner, LiveDataObserver(8, ChatMainFragmentCallback(this, 3)))
    }

    /**
     * Reshuffles the cards from the existing templateList without reparsing the JSON. If the list
     * is empty, nothing changes.
     */
    fun refreshPrompts() {

        binding!!.apply {

            // A missing key reads as 0, which makes the difference huge, so the first call passes
            // the check. Example: stored 1_000_000 and now 1_045_000 gives 45_000, which is not
            // above 60_000, so the cards stay as they are.
            val lastTime = System.currentTimeMillis() - appComponent.preferences.sharedPreferences.getLong(
                "key_lasttime_change_prompt",0L)
            // Reshuffle the prompts at most once a minute
            if (!templateList.isNullOrEmpty() && (lastTime > 60_000L)) {
                // take(4) returns fewer items when the list is shorter. With two templates, only
                // cards one and two are rebound, and cards three and four keep their earlier
                // content.
                val randomTemplates = templateList.shuffled().take(4)

                val preferences = appComponent.preferences
                val currentTimeMillis = System.currentTimeMillis()
                // The time is written before the cards are bound. apply() updates the in-memory
                // value at once, so a quick second call already sees the new time and is skipped.
                val editor = preferences.sharedPreferences.edit()
                editor.putLong("key_lasttime_change_prompt", currentTimeMillis)
                editor.apply()

                // The position in the random pick chooses the card. Cases 0 to 3 cover every index
                // that take(4) can yield.
                randomTemplates.forEachIndexed { index, template ->
                    when (index) {
                        0 -> {
                            templatePrompt1 = template
                            tvPromptTitle.text = templatePrompt1.prompt_name
                            tvPromptDescription.text = templatePrompt1.prompt_description
                            // The base and prompt_icon are joined with no separator, so
                            // prompt_icon has to supply its own leading slash for the path to be
                            // well formed.
                            val fullUrl = "https://app.vendor.example/icons" + templatePrompt1.prompt_icon
                            // Glide shows ic_summarize until the icon loads. requireContext throws
                            // if the fragment is no longer attached.
                            Glide.with(requireContext())
                                .load(fullUrl)
                                .placeholder(R.drawable.ic_summarize)
                                .into(ivPromptIcon)
                            // The click handler is bound again each time the card's template
                            // changes, with its own integer argument.
                            btnPrompt1.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 10))
                        }
                        1 -> {
                            // Same steps as card one, applied to the second card's views.
                            templatePrompt2 = template
                            tvPromptSecTitle.text = templatePrompt2.prompt_name
                            tvPromptSecDescription.text = templatePrompt2.prompt_description
                            val fullUrl = "https://app.vendor.example/icons" + templatePrompt2.prompt_icon
                            Glide.with(requireContext())
                                .load(fullUrl)
                                .placeholder(R.drawable.ic_summarize)
                                .into(ivSecPromptIcon)
                            btnPrompt2.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 11))
                        }
                        2 ->  {
                            templatePrompt3 = template
                            tvPromptThirdTitle.text = templatePrompt3.prompt_name
                            tvPromptThirdDescription.text = templatePrompt3.prompt_description
                            val fullUrl = "https://app.vendor.example/icons" + templatePrompt3.prompt_icon
                            Glide.with(requireContext())
                                .load(fullUrl)
                                .placeholder(R.drawable.ic_summarize)
                                .into(ivThirdPromptIcon)

                            btnPrompt3.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 12))
                        }
                        3 -> {
                            templatePrompt4 = template
                            tvPromptLastTitle.text = templatePrompt4.prompt_name
                            tvPromptLastDescription.text = templatePrompt4.prompt_description
                            val fullUrl = "https://app.vendor.example/icons" + templatePrompt4.prompt_icon
                            Glide.with(requireContext())
                                .load(fullUrl)
                                .placeholder(R.drawable.ic_summarize)
                                .into(ivLastPromptIcon)

                            btnPrompt4.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 13))
                        }

                    }

                }

            }
        }
    }

    /**
     * Runs on every return to the screen, so the cards are reshuffled and the timestamp is reset
     * each time, whatever the 60-second window in refreshPrompts would allow.
     */
    override fun onResume() {
        super.onResume()
        // Gson returns null for null or empty input. A null result then fails on data.categories
        // inside the try, is caught, and leaves templateList empty.
        val data = Gson().fromJson(appComponent.preferences.categoryPrompt, ResCategory.Data::class.java)
        // Cleared before rebuilding so that repeated resumes do not pile up duplicate templates.
        templateList.clear()
        try {
            if (!data.categories.isNullOrEmpty()) {
                val listPrompt = data.categories
                // Categories are appended in order, but the shuffle below makes that order
                // irrelevant to which cards appear.
                listPrompt.forEach { category ->
                    templateList.addAll(category.templates)
                }
                binding!!.apply {
                    val randomTemplates = templateList.shuffled().take(4)

                    val preferences = appComponent.preferences
                    val currentTimeMillis = System.currentTimeMillis()
                    val editor = preferences.sharedPreferences.edit()
                    // Resets the reshuffle window, so refreshPrompts will not change the cards for
                    // the next 60 seconds.
                    editor.putLong("key_lasttime_change_prompt", currentTimeMillis)
                    editor.apply()

                    // Same card mapping as refreshPrompts, but each button gets a different
                    // integer argument.
                    randomTemplates.forEachIndexed { index, template ->
                        when (index) {
                            0 -> {
                                templatePrompt1 = template
                                tvPromptTitle.text = templatePrompt1.prompt_name
                                tvPromptDescription.text = templatePrompt1.prompt_description
                                val fullUrl = "https://app.vendor.example/icons" + templatePrompt1.prompt_icon
                                Glide.with(requireContext())
                                    .load(fullUrl)
                                    .placeholder(R.drawable.ic_summarize)
                                    .into(ivPromptIcon)

                                btnPrompt1.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 0))
                            }

                            1 -> {
                                templatePrompt2 = template
                                tvPromptSecTitle.text = templatePrompt2.prompt_name
                                tvPromptSecDescription.text = templatePrompt2.prompt_description
                                val fullUrl = "https://app.vendor.example/icons" + templatePrompt2.prompt_icon
                                Glide.with(requireContext())
                                    .load(fullUrl)
                                    .placeholder(R.drawable.ic_summarize)
                                    .into(ivSecPromptIcon)

                                btnPrompt2.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 7))
                            }

                            2 -> {
                                templatePrompt3 = template
                                tvPromptThirdTitle.text = templatePrompt3.prompt_name
                                tvPromptThirdDescription.text = templatePrompt3.prompt_description
                                val fullUrl = "https://app.vendor.example/icons" + templatePrompt3.prompt_icon
                                Glide.with(requireContext())
                                    .load(fullUrl)
                                    .placeholder(R.drawable.ic_summarize)
                                    .into(ivThirdPromptIcon)

                                btnPrompt3.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 14))
                            }

                            3 -> {
                                templatePrompt4 = template
                                tvPromptLastTitle.text = templatePrompt4.prompt_name
                                tvPromptLastDescription.text = templatePrompt4.prompt_description
                                val fullUrl = "https://app.vendor.example/icons" + templatePrompt4.prompt_icon
                                Glide.with(requireContext())
                                    .load(fullUrl)
                                    .placeholder(R.drawable.ic_summarize)
                                    .into(ivLastPromptIcon)

                                btnPrompt4.clickWithDebounce(ChatMainClickHandler(this@ChatMainFragment, 16))
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            // The failure is only logged, and the screen keeps whatever cards it had before.
            e.printStackTrace()
        }
        // Placed after the try, so btnNoAds is updated even when prompt loading failed.
        if (appComponent.preferences.isAppPurchased()) {
            binding!!.btnNoAds.hide()
        } else {
            binding!!.btnNoAds.show()
        }
    }
}
