/*
 * Lets the user pick the app language from a list built from every LanguageOption. The chosen code
 * is stored, the content repository is cleared and reloaded, and then onboarding starts in a
 * cleared task, or RESULT_OK goes back to the opener when the screen was launched with FROM_MENU.
 * Tapping a row only updates selectedLanguage; nothing is stored until a save or accept button
 * calls applySelectedLanguage. While no row is marked, back and save show a tooltip over the first
 * row instead of leaving. The accept button stays invisible behind a loader until the native ad
 * load reports back.
 */
package com.talsania.aiassistant.ui.activities

import android.app.Activity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.datas.models.SelectLanguageModel
import com.anywhere.ai.R
import unnamed.AdFormatType
import unnamed.AnalyticsLogger
import unnamed.AppConfig
import unnamed.AuthViewModel
import unnamed.BannerType
import unnamed.BaseBindingActivity
import unnamed.LanguageAdapter
import unnamed.LanguageBinding
import unnamed.LanguageOption
import unnamed.TooltipDialog
import unnamed.UiHelper
import unnamed.ViewClickUtils

class LanguageActivity : BaseBindingActivity<LanguageBinding, AuthViewModel>(AuthViewModel::class) {
    /**
     * Filled once in setupListeners in LanguageOption order; each entry's isSelect flag drives the
     * row highlight and the empty-selection checks.
     */
    private val languageList = ArrayList<SelectLanguageModel>()
    private lateinit var selectLanguageAdapter: LanguageAdapter
    /**
     * The language that applySelectedLanguage stores; set by the adapter callback on each tap and
     * by the preselection loop.
     */
    private var selectedLanguage = SelectLanguageModel()
    private var fromMenu = false
    private var noLanguageSaved = false

    override fun inflateBinding(inflater: LayoutInflater): LanguageBinding {
        return LanguageBinding.inflate(inflater)
    }

    override fun setupViews() {
        binding.apply {
            ViewClickUtils.onClick(btnBack) {
                if (noLanguageSaved && languageList.all { !it.isSelect }) {
                    // If no language has been saved and user tries to go back without selecting any language
                    showLanguageHint(binding.rvLanguage)
                } else {
                    // Reset the selected language to the original one if any
                    languageList.forEach { it.isSelect = false }
                    // When leaving, only the entry whose code equals selectedLanguage stays
                    // marked; if none matches, every row is left unmarked.
                    languageList.find { it.code == selectedLanguage.code }?.let {
                        it.isSelect = true
                    }
                    selectLanguageAdapter.notifyDataSetChanged()

                    // Close the activity
                    finish()
                }
            }

            ViewClickUtils.onClick(btnSave) {
                if (noLanguageSaved && languageList.all { !it.isSelect }) {
                    // If no language has been saved and user tries to save without selecting any language
                    showLanguageHint(binding.rvLanguage)
                } else {
                    applySelectedLanguage()
                }
            }

            ViewClickUtils.onClick(btnAccept2) {
                applySelectedLanguage()
            }
        }
    }

    override fun setupObservers() {
        // The flag is written before the event is logged, so adr_first_open_language is sent only
        // once while that preference stays stored.
        if (!appState.sharedPreferenceUtils.sharedPreferences.getBoolean("key_tracking_language_first", false)) {
            val editor = appState.sharedPreferenceUtils.sharedPreferences.edit()
            editor.putBoolean("key_tracking_language_first", true)
            editor.apply()
            AnalyticsLogger.logEvent("adr_first_open_language")
        }
    }

    val isLanguageSelected: Boolean get() = languageList.any { it.isSelect }

    fun saveLanguageAndContinue() = applySelectedLanguage()

    fun highlightLanguageList(rvLanguage: RecyclerView) = showLanguageHint(rvLanguage)

    private fun applySelectedLanguage() {
        val languageCode = selectedLanguage.code
        appState.sharedPreferenceUtils.selectedLanguageCode = languageCode
        appState.contentRepository.clearCache()
        appState.contentRepository.reload()
        // Without FROM_MENU, onboarding is started in a cleared task, so back does not return
        // here. With it, the opener receives RESULT_OK and this screen closes.
        if (!fromMenu) {
            UiHelper.startActivityClearTask(this, OnboardingActivity::class.java)
        } else {
            this@LanguageActivity.runWithCallback {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showLanguageHint(rvLanguage: RecyclerView) {
        val showDistanceY = 550
        val dismissListener: () -> Unit = {
            // No action needed on dismiss
        }

        // Anchors the tooltip to the first row: x is the row's horizontal centre, and y is its top
        // minus its height plus 550 px. For example, a row at (40, 400) that is 600 wide and 120
        // tall gives (340, 830). The first row's view holder must exist when this runs.
        val btnOkLocation = IntArray(2)
        rvLanguage.findViewHolderForAdapterPosition(0)!!.itemView.getLocationInWindow(btnOkLocation)
        val guidePopup = TooltipDialog(this, this)
        guidePopup.setTooltipText(rvLanguage.context.getString(R.string.please_select_a_language_to_continue_using_the_application))
        TooltipDialog.placeTooltip(
            guidePopup,
            btnOkLocation[0] + rvLanguage.findViewHolderForAdapterPosition(0)!!.itemView.width / 2,
            btnOkLocation[1] - rvLanguage.findViewHolderForAdapterPosition(0)!!.itemView.height + showDistanceY
        )
        guidePopup.dismissListener = dismissListener
        guidePopup.addShadedView(
            rvLanguage.findViewHolderForAdapterPosition(0)!!.itemView
        )
        guidePopup.show()
    }

    override fun setupListeners() {
        selectLanguageAdapter = LanguageAdapter { language ->
            selectedLanguage = language
        }
        binding.rvLanguage.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = selectLanguageAdapter
        }
        selectLanguageAdapter.setData(languageList)

        fromMenu = intent.getBooleanExtra("FROM_MENU", false)
        if (fromMenu) {
            UiHelper.show(binding.btnBack)
        } else {
            UiHelper.gone(binding.btnBack)
        }

        // Posted on mainHandler, so the list is re-enabled 1500 ms after setup, independent of ad
        // or data loading.
        mainHandler.postDelayed({
            binding.rvLanguage.isEnabled = true
        }, 1500)

        LanguageOption.values().forEach {
            languageList.add(
                SelectLanguageModel(
                    it.titleRes,
                    it.languageNameRes,
                    it.flagRes,
                    it.code,
                    false)
            )
        }

        // On first open the stored code is not read and nothing is preselected. Otherwise the
        // stored code is preselected. In both cases an empty selection shows the hint instead
        // of closing.
        val currentLanguage = if (appState.sharedPreferenceUtils.isFirstOpenApp) {
            noLanguageSaved = true
            ""
        } else {
            noLanguageSaved = true
            appState.sharedPreferenceUtils.selectedLanguageCode
        }

        // The loop stops at the first entry whose code matches, so at most one row is preselected
        // and selectedLanguage then holds that entry.
        for (language in languageList) {
            if (language.code == currentLanguage) {
                language.isSelect = true
                selectedLanguage = language
                break
            }
        }
    }

    override fun setupAds() {
        // btnAccept2 stays hidden and the loader stays shown until the loadAd callback runs, which
        // reveals the button and removes the loader; if the callback never runs, the button stays
        // hidden.
        UiHelper.invisible(binding.btnAccept2)
        UiHelper.show(binding.loading)
        appState.adsManager.loadAd(
            AppConfig.nativeLanguageAdId,
            this@LanguageActivity,
            binding.layoutAds,
            BannerType.ADAPTIVE_BANNER, AdFormatType.FIX, true, getString(R.string.native_language)
        ) {
            UiHelper.show(binding.btnAccept2)
            UiHelper.gone(binding.loading)
        }
    }
}
