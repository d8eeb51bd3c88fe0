/*
 * Shows a settings dialog with two wrapping lists of chat options, one for length and one for
 * tone, plus a save button. initView does all the wiring. It gives each list its own
 * SettingsAdapter and a flexbox layout manager. It observes a string stored in shared preferences
 * through ChatSettingCallback. It routes the save button to ChatSettingClickAction. Each list has
 * its own inner listener that passes taps only to that list's adapter, so the two selections stay
 * separate. onViewReady runs after initView and fills layoutAds with an adaptive banner.
 */
package com.talsania.aiassistant.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.anywhere.ai.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import unnamed.AdFormatType
import unnamed.AdSizeType
import unnamed.AppConfig
import unnamed.BindingInflater
import unnamed.ChatSettingCallback
import unnamed.ChatSettingClickAction
import unnamed.DialogChatSettingBinding
import unnamed.LiveDataObserver
import unnamed.MainViewModel
import unnamed.SettingListener
import unnamed.SettingsAdapter
import unnamed.StringPreferenceLiveData
import unnamed.ViewBinding
import unnamed.clickWithDebounce

class DialogChatSetting : BaseDialogFragment<MainViewModel, DialogChatSettingBinding>(MainViewModel::class) {

    lateinit var adapterLength: SettingsAdapter
    lateinit var adapterTone: SettingsAdapter

    val lengthOptions = ArrayList<ResChatSetting.ChatSetting>()
    val toneOptions = ArrayList<ResChatSetting.ChatSetting>()

    var hasChanges = false

    var onSettingSelected: ((ResChatSetting.Data) -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return BindingInflater.inflate(inflater, R.layout.dialog_chat_setting, null, false, null) as DialogChatSettingBinding
    }
    override fun initView() {
        binding.btnBack.clickWithDebounce { dismissAllowingStateLoss() }

        // The listener reads adapterLength only when an item is tapped. Because this lateinit
        // field is assigned here before the list is attached, that read never hits an
        // uninitialised property.
        adapterLength = SettingsAdapter(true, LengthAdapterListener())
        binding.rvLength.apply {
            // ROW with FLEX_START and WRAP lays items out left to right from the start edge. When
            // a row has no room left, the next item moves to a new line.
            val lm = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
            layoutManager = lm
            adapter = adapterLength
        }
        // Built the same way as the length list but with its own adapter, so a tap in one list
        // never changes the other.
        adapterTone = SettingsAdapter(true, ToneAdapterListener())
        binding.rvTone.apply {
            val lm = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
            layoutManager = lm
            adapter = adapterTone
        }

        val preferences = diComponent.preferences()
        // Wraps a single shared-preferences string under a fixed key as LiveData. The callback
        // receives the stored value when observation starts and each time it changes.
        val settingLiveData = StringPreferenceLiveData(preferences.sharedPreferences, "chat_setting_global_key")
        // The fragment is the lifecycle owner, so updates stop reaching the callback once the
        // fragment is destroyed.
        settingLiveData.observe(this, LiveDataObserver(ChatSettingCallback(this, 4)))

        // Saving is handled by ChatSettingClickAction, which is bound to this dialog instance.
        binding.btnSave.clickWithDebounce(ChatSettingClickAction(this, 1))
    }
    override fun onViewReady() {
        // The completion lambda is empty, so a failed banner load is ignored and layoutAds simply
        // stays as the layout defines it.
        diComponent.adsLoader().loadBanner(AppConfig.baner_dialog_global_setting, requireActivity(), binding.layoutAds, AdFormatType.BANNER, AdSizeType.ADAPTIVE_BANNER) { }
    }
    /**
     * It is declared inner so it can reach the enclosing dialog's adapterLength. The position and
     * checked flag pass through unchanged.
     */
    inner class LengthAdapterListener() : SettingListener {
        override fun onSettingSelected(position: Int, isCheck: Boolean) {
            adapterLength.updateSelectionState(position, isCheck)
        }
    }
    inner class ToneAdapterListener() : SettingListener {
        override fun onSettingSelected(position: Int, isCheck: Boolean) {
            adapterTone.updateSelectionState(position, isCheck)
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // If the dialog has no window, the safe calls skip this and the default animations
            // apply.
            window?.attributes?.windowAnimations = R.style.DialogAnimation
        }
    }


}
