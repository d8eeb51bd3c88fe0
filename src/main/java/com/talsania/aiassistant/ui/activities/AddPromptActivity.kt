package com.talsania.aiassistant.ui.activities

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResIconPrompt
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetSelectIconCustom
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import unnamed.ActivityAddPromptBinding
import unnamed.AdFormatType
import unnamed.AppConfig
import unnamed.AuthViewModel
import unnamed.BaseBindingActivity
import unnamed.CategoriesLoadedCallback
import unnamed.CategoryAdapter
import unnamed.ColorResolver
import unnamed.TextWatcherHandler
import unnamed.clickWithDebounce
import unnamed.gone
import unnamed.loadTypeface
import unnamed.setStatusBar
import unnamed.visiable

/**
 * Screen for creating or editing one prompt template. Categories come from stored preferences, an
 * existing template may come from the launching intent, and on save the finished template goes
 * back to the caller as JSON in the result intent.
 */
class AddPromptActivity : BaseBindingActivity<ActivityAddPromptBinding, AuthViewModel>(AuthViewModel::class) {
    /**
     * The list handed to categoryAdapter. It is cleared and refilled once in setupObservers, and
     * at most the entry at the intent's index is marked selected.
     */
    val categories = ArrayList<ResCategory.Categories>()
    lateinit var categoryAdapter: CategoryAdapter
    /**
     * Supplies category_id on save. It stays a default empty category when the intent index
     * matches no entry or the stored JSON fails to parse.
     */
    var selectedCategory = ResCategory.Categories()
    /**
     * Its link is saved as prompt_icon. It is replaced either by the bottom sheet callback or by
     * the icon of the template being edited.
     */
    var selectedIcon = ResIconPrompt.IconData()
    /**
     * The template passed in for editing. An empty or null prompt_id means a new prompt is being
     * created.
     */
    private var promptTemplate = ResCategory.Templates()
    val currentPrompt: ResCategory.Templates get() = promptTemplate
    val currentCategory: ResCategory.Categories get() = selectedCategory

    private lateinit var iconBottomSheet: BottomsheetSelectIconCustom

    companion object {
        /**
         * Used when the intent has no "postionCate" extra, so the first category is preselected.
         */
        const val defaultIndex = 0
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAddPromptBinding {
        return ActivityAddPromptBinding.inflate(inflater)
    }
    override fun onResume() {
        super.onResume()
        setStatusBar(ColorResolver.getColor(this, R.color.white))
        // This check runs on every resume, so the watch-ad label follows a premium status that
        // changed while another screen was in front.
        if (appState.sharedPreferenceUtils.isPremium) {
            binding.tvWatchAd.gone()
        } else {
            binding.tvWatchAd.visiable()
        }
    }

    override fun setupObservers() {
        registerBackPressed { finish() }

        // The sheet is built with whatever icon is selected at this moment. Its callback casts the
        // picked item to IconData, so any other type would throw a ClassCastException.
        iconBottomSheet = BottomsheetSelectIconCustom(selectedIcon) {
            selectedIcon = it as ResIconPrompt.IconData
        }
        try {
            // Example: posCate 2 with five stored categories selects the third one. A negative or
            // too-large index selects nothing.
            val posCate = intent.getIntExtra("postionCate", defaultIndex)
            categories.clear()
            // If this throws, the exception is caught below and categories stays empty.
            val appConfig = Gson().fromJson(appState.sharedPreferenceUtils.list_category_prompt, ResCategory.Data::class.java)
            categories.addAll(appConfig.categories ?: arrayListOf())
            categories.forEachIndexed { index, value ->
                if (index == posCate) {
                    value.isSelected = true
                    selectedCategory = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val promptData = intent.getStringExtra("dataPromt")
            // Gson returns null for a null string, so a missing extra falls back to an empty
            // template and the screen opens in create mode.
            promptTemplate = Gson().fromJson(promptData, ResCategory.Templates::class.java) ?: ResCategory.Templates()

            // The fields are prefilled only when editing an existing template.
            if (!promptTemplate.prompt_id.isNullOrEmpty()) {
                selectedIcon = ResIconPrompt.IconData(promptTemplate.prompt_icon, promptTemplate.prompt_icon)
                binding.apply {
                    val iconUrl = "https://app.backend.example/ai" + selectedIcon.link
                    // The icon link is appended to a fixed base address. The placeholder drawable
                    // shows while the image loads.
                    Glide.with(this@AddPromptActivity).load(iconUrl).placeholder(R.drawable.ic_add_quick_promt).into(imgIcon)
                    edtPromptName.setText(promptTemplate.prompt_name)
                    edtPromptDescription.setText(promptTemplate.prompt_description)
                    edtPromptCommands.setText(promptTemplate.prompt_commands_description)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        categoryAdapter = CategoryAdapter(CategoriesLoadedCallback(this))

        binding.rvCategory.apply {
            layoutManager = LinearLayoutManager(this@AddPromptActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        // The list is submitted after the selection flags are set, so the adapter receives them,
        // and the loop below scrolls the selected chip into view.
        categoryAdapter.submitList(categories)
        categories.forEachIndexed { index, value ->
            if (value.isSelected) {
                binding.rvCategory.scrollToPosition(index)
            }
        }

        binding.apply {
            // Both typefaces are loaded once and shared by all three watchers. The last argument
            // passed to each watcher tells the three fields apart.
            val fontPrompt = loadTypeface(R.font.bevietnampro_light_300, this@AddPromptActivity)
            val fontBotMsgTittle = loadTypeface(R.font.bevietnampro_lightitalic_300, this@AddPromptActivity)

            edtPromptName.addTextChangedListener(TextWatcherHandler(
                this, fontPrompt, fontBotMsgTittle, 0
            ))

            edtPromptDescription.addTextChangedListener(TextWatcherHandler(
                this, fontPrompt, fontBotMsgTittle, 1
            ))

            edtPromptCommands.addTextChangedListener(TextWatcherHandler(
                this, fontPrompt, fontBotMsgTittle, 2
            ))

        }

    }


    override fun setupViews() {
        binding.apply {
            btnBack.clickWithDebounce {
                finish()
            }
            btnAddIcon.clickWithDebounce {
                iconBottomSheet.show(supportFragmentManager, iconBottomSheet.tag)
            }
            btnSave.clickWithDebounce {
                val promptName = edtPromptName.text.toString()
                val promptDescription = edtPromptDescription.text.toString()
                val promptCommands = edtPromptCommands.text.toString()
                // All three fields must hold more than spaces. Otherwise the click does nothing
                // and shows no message.
                if (promptName.isNotBlank()
                    && promptDescription.isNotBlank()
                    && promptCommands.isNotBlank()
                ) {
                    // Editing keeps the existing prompt_id. A new prompt gets the current epoch
                    // milliseconds as a decimal string instead.
                    val template = ResCategory.Templates(
                        prompt_description = promptDescription,
                        prompt_name = promptName,
                        prompt_icon = selectedIcon.link,
                        prompt_id = if (promptTemplate.prompt_id.isNullOrEmpty())
                             System.currentTimeMillis().toString() else promptTemplate.prompt_id,
                        prompt_commands_description = promptCommands,
                        category_id = selectedCategory.id,
                    )
                    // The result uses the same "dataPromt" key that the input template is read
                    // from.
                    setResult(RESULT_OK, Intent().putExtra("dataPromt", Gson().toJson(template)))
                    finish()
                }
            }

        }
    }

    override fun setupAds() {
        // API Call
        viewModel.getCustomIcons("https://app.backend.example/ai/api/v1/category/user_custom_icons/")

        // Ads
        appState.adsConfig.showAsBanner(
            AppConfig.bannerAdId, this@AddPromptActivity, binding.layoutAds, AdFormatType.BANNER,
            onResult = { _: Any?, _: Any? -> }
        )
    }


    override fun observeServiceEnabled() {
        super.observeServiceEnabled()

        // These observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.getCustomIcons.observe(this) {
        }

        viewModel.getCustomIconsRemove.observe(this) {
        }

        viewModel.customIconsLink.observe(this) {
        }
    }


}
