/*
 * Runs one chat screen. It opens an existing conversation by id, starts a new one from a prompt
 * template or a special chat type, or takes a PDF or selected text handed over by another app.
 * setupListeners reads the launching intent to pick one of these modes. It sets conversationId,
 * promptId, selectedTemplate and the attachment fields, which later callbacks read through the
 * getters near the end of the class. Template guide lines are shown one step at a time by
 * showNextTypingGuideMessage, which sends the combined prompt after the last step. The speech
 * recognizer is rebuilt in setupObservers and on every onResume, stopped on pause and destroyed on
 * stop, and leaving the screen clears the shared conversation state and temp files.
 */
package com.talsania.aiassistant.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.talsania.aiassistant.datas.models.ResMessageNew
import com.talsania.aiassistant.ui.dialogs.DialogChatSetting
import com.talsania.aiassistant.ui.dialogs.DialogInstructChatSpecial
import com.talsania.aiassistant.ui.dialogs.DialogShowRmsSpeech
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.AdFormatType
import unnamed.Analytics
import unnamed.AppConfig
import unnamed.AppUtil
import unnamed.AttachmentType
import unnamed.AuthViewModel
import unnamed.BaseBindingActivity
import unnamed.BindingClickAction
import unnamed.BooleanPreferenceLiveData
import unnamed.ChatActivityClickAction
import unnamed.ChatActivityObserver
import unnamed.ChatBinding
import unnamed.ChatMessageAdapter
import unnamed.ChatMessageSender
import unnamed.ClickDispatcher
import unnamed.ConversationDetailLoader
import unnamed.FileSendCallback
import unnamed.FocusInputRunnable
import unnamed.FragmentActionListener
import unnamed.ListenerAdapter
import unnamed.MessageActionHandler
import unnamed.MessageTextWatcher
import unnamed.MessageType
import unnamed.PickImageContract
import unnamed.PickerResultCallback
import unnamed.PromptSendRunnable
import unnamed.ResultHandler
import unnamed.ScrollToBottomTask
import unnamed.SettingsAdapter
import unnamed.SpeechRecognitionCallback
import unnamed.StringPreferenceLiveData
import unnamed.applyStatusBarColor
import unnamed.collectChatState
import unnamed.gone
import unnamed.hide
import unnamed.invisible
import unnamed.openActivity
import unnamed.setOnSafeClickListener
import unnamed.show
import unnamed.visible
import java.util.Locale

/**
 * The view model class is passed to the base activity as AuthViewModel::class, and the activity
 * reads it back through viewModel.
 */
class ChatActivity:BaseBindingActivity<ChatBinding, AuthViewModel>(AuthViewModel::class) {
    /**
     * Read back through isChatWithPdf by the chat's click handlers and callbacks.
     */
    var isPdfAttached = false
    private var isFileAttached = false
    /**
     * Null until recreateSpeechRecognizer creates one. onStop destroys it but leaves the reference
     * here, and the next onResume replaces it.
     */
    var speechRecognizer: SpeechRecognizer? = null
    private var speechIntent: Intent? = null
    /**
     * Backs the horizontal settings strip; it is handed to adapterChatSetting once in
     * setupListeners.
     */
    val messageList: ArrayList<ResChatSetting.ChatSetting> = arrayListOf()
    private lateinit var adapterMessage: ChatMessageAdapter
    lateinit var adapterMessageTypingGuide: ChatMessageAdapter
    /**
     * Replaced wholesale by handleChatResponseState; refreshMessageLists scrolls the main list to
     * its last index.
     */
    val chatMessages: ArrayList<Any> = arrayListOf()
    /**
     * Grows by one guide line per shown step, and its whole contents are combined into the prompt
     * sent after the last step.
     */
    val typingGuideMessages: ArrayList<Any> = arrayListOf()
    /**
     * Starts as an empty template. It is replaced only when setupListeners parses one from the
     * intent or builds the chat_with_web one.
     */
    private var selectedTemplate : ResCategory.Templates = ResCategory.Templates()
    lateinit var dialogChatSetting: DialogChatSetting
    lateinit var adapterChatSetting: SettingsAdapter
    private val messageLayoutManager = LinearLayoutManager(this)
    val typingGuideLayoutManager = LinearLayoutManager(this)
    /**
     * Index of the next guide step, raised by every showNextTypingGuideMessage call whichever
     * branch runs. With two guide lines, the calls at 0 and 1 add lines, the call at 2 schedules
     * the send, and later calls only reset isTyping.
     */
    var typingGuideIndex = 0
    /**
     * An empty value means no template is in use. When an existing conversation is opened, a
     * non-empty id hides layoutCustom.
     */
    private var promptId: String? = ""
    /**
     * Set from the "image_from_service" extra only on the new-conversation path.
     */
    var imageFromService = false
    companion object{
        const val DEFAULT_COUNT = 0
    }
    override fun setupObservers() {
        //check is first time open chat
        val isTrackingOpenChatFirst = getDiComponent().getAppPreferences().sharedPreferences.getBoolean("key_tracking_open_chat_first", false)
        // The flag is stored before the event is logged, so adr_first_open_chat is logged only
        // while the preference is unset.
        if(!isTrackingOpenChatFirst){
            val editor = getDiComponent().getAppPreferences().sharedPreferences.edit()
            editor.putBoolean("key_tracking_open_chat_first", true)
            editor.apply()
            Analytics.logEvent("adr_first_open_chat")
        }
        // The recognizer must exist before startListening runs. The intent reuses the saved
        // language code for both the preference and the language, and asks for a single result.
        recreateSpeechRecognizer()
        speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speechLanguage)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }

        val locales: Array<Locale> = Locale.getAvailableLocales()

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, locales)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        registerBackPressed(ChatActivityClickAction(this, 0))
        // A second MessageTextWatcher, numbered 0, is added in setupViews, so edtMessage ends up
        // with both.
        binding.edtMessage.addTextChangedListener(MessageTextWatcher(binding, 1))
        // The dialog is created once per activity, and ChatActivityObserver numbered 5 receives
        // its selection.
        dialogChatSetting = DialogChatSetting().apply {
            onSettingSelected = ChatActivityObserver(this@ChatActivity,5)
        }
        // The loaded settings come back through the preference and LiveData observers registered
        // in observeServiceEnabled.
        viewModel.loadChatSetting()
    }

    override fun setupListeners() {
        val preferences = getDiComponent().getAppPreferences().sharedPreferences
        // Counts every creation of this screen. A missing key counts from 0, so the first open
        // stores 1.
        val count = preferences.getInt("key_count_open_chat_activity", 0) + 1
        val editor = preferences.edit()
        editor.putInt("key_count_open_chat_activity", count)
        editor.apply()

        // Clears any typing state left over from a previous chat, so the guide flow starts idle.
        getDiComponent().getChatSettings().isTyping.value = false

        adapterMessage = ChatMessageAdapter(false,MessageActionHandler(this))
        mBinding.apply {
            rcvChatMessage.apply {
                layoutManager = messageLayoutManager
                // stackFromEnd fills the list from the bottom, so short chats sit next to the
                // input.
                messageLayoutManager.stackFromEnd = true
                adapter = this@ChatActivity.adapterMessage
            }
            adapterMessageTypingGuide = ChatMessageAdapter(true,MessageActionHandler(6))
            rcvTypingGuide.apply {
                layoutManager = typingGuideLayoutManager
                adapter = adapterMessageTypingGuide
            }
            // The settings strip scrolls horizontally and shows messageList.
            adapterChatSetting = SettingsAdapter(false, ChatMessageSender(this, 7))
            val layoutManager = LinearLayoutManager(this@ChatActivity, RecyclerView.HORIZONTAL, false)
            rcvChatSettingSelected.apply {
                this.layoutManager = layoutManager
                adapter = adapterChatSetting
            }
            adapterChatSetting.setData(messageList)
        }
        // An empty value means no conversation id was passed, and it selects the new-conversation
        // branch below.
        conversationId = intent?.getStringExtra("conversationIdIntent").orEmpty()
        intent?.let {
            // A file opened from outside arrives as ACTION_VIEW with data. A user without a
            // purchase is sent to PremiumActivity with a toast, and nothing is uploaded.
            if (Intent.ACTION_VIEW == it.action) {
                val fileUri = it.data
                if(fileUri != null){
                    if(!getDiComponent().getAppPreferences().isPurchased){
                        openActivity(PremiumActivity::class.java,
                            FragmentActionListener(8)
                        )
                        Toast.makeText(this, getString(R.string.to_use_this_function_please_become_a_premium_member), Toast.LENGTH_LONG).show()
                    }else{
                        try {
                            pdfUri = fileUri
                            val file = AppUtil.getFileFromContentUri(this, fileUri)
                            val fileSize = file.length()
                            // The limit is 10 * 1024 * 1000 = 10,240,000 bytes. Because the test
                            // is strictly less-than, a file of exactly 10,240,000 bytes is
                            // rejected.
                            if(fileSize < 10 * 1024 * 1000) {
                                viewModel.attachmentType.value = AttachmentType.PDF
                                // With a known conversation the PDF is uploaded straight away.
                                // Otherwise a conversation named after the file is created first,
                                // and FileSendCallback is given the file.
                                if (conversationId.isNotEmpty()) {
                                    viewModel.uploadPdf(
                                        conversationId,
                                        file,
                                        ChatActivityObserver(this ,7)
                                    )
                                } else {
                                    val fileName = file.name
                                    viewModel.createConversation("", fileName,
                                        FileSendCallback(this , file, 0)
                                    )
                                }
                            } else {
                                Toast.makeText(this, getString(R.string.maximum_file_size_is_10mb), Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            // Any failure while reading or sending the file shows an error and
                            // closes the screen.
                            Toast.makeText(this, getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
                            finish()
                        }
                    }
                }else{
                    // ACTION_VIEW without a data URI is treated as an error and closes the screen.
                    Toast.makeText(this, getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }?:run {
            // With no intent at all, the screen backs out.
            onBackPressed()
        }

        // get data of an existing conversation
        // With an id, the conversation is published to the shared settings and its detail is
        // loaded on the view model's IO scope while isLoading is true.
        if(conversationId.isNotEmpty()) {
            getDiComponent().getChatSettings().currentConversationId.value = conversationId
            viewModel.isLoading.value = true
            val url = "https://app.service.example/aieverywhere/api/v1/conversation/$conversationId"
            // The result is observed through viewModel.conversationDetail, which is registered in
            // observeServiceEnabled.
            viewModel.ioScope.launch(block = ConversationDetailLoader(viewModel, url))
            // The extra key is read exactly as spelled; a missing extra gives an empty id.
            promptId = intent?.getStringExtra("promptIdConvertsation")?:""
            mBinding.apply {
                if (!promptId.isNullOrEmpty()) {
                    layoutCustom.gone()
                } else {
                    layoutCustom.visible()
                }
                rcvChatMessage.visible()
                // invisible keeps the guide list's space in the layout, unlike gone.
                rcvTypingGuide.invisible()
            }
        }else{
            // Clears the shared conversation data so a new chat starts without the previous one's
            // state.
            getDiComponent().getChatSettings().apply {
                currentConversationId.value = ""
                conversationData.value = null
                clearState()
            }
            chatMessages.clear()
            typingGuideMessages.clear()
            val templateResult = intent?.getStringExtra("dataTemplatePrompt")?:""

            // Without a template, the prompt_special extra selects a special mode, and unknown or
            // missing values just show layoutCustom.
            if (templateResult.isEmpty()) {
                promptSpecial = intent?.getStringExtra("prompt_special") ?: ""
                when (promptSpecial) {
                    "chat_with_pdf" -> {
                        mBinding.layoutCustom.hide()
                        // For PDF and image chats, a dialog explains what to send instead of
                        // showing the template picker.
                        val dialogInstructChatSpecial = DialogInstructChatSpecial(getString(R.string.please_send_me_the_pdf_file_you_want_to_analyze),
                            ChatMessageSender(this, 8))
                        dialogInstructChatSpecial.show(supportFragmentManager, dialogInstructChatSpecial.tag)
                    }
                    "chat_with_images" -> {
                        mBinding.layoutCustom.hide()
                        val dialogInstructChatSpecial = DialogInstructChatSpecial(getString(R.string.please_tell_me_the_photo_you_want_to_analyze),
                            ListenerAdapter(this,6))
                        dialogInstructChatSpecial.show(supportFragmentManager, dialogInstructChatSpecial.tag)
                    }
                    "chat_with_web" -> {
                        mBinding.layoutCustom.hide()
                        mBinding.layoutSelectFile.hide()
                        // The web chat builds its template inline in the same JSON shape as the
                        // dataTemplatePrompt extra, so selectedTemplate is filled the same way.
                        val template = "{\n" +
                                "  \"prompt_id\": \"chat_with_web\",\n" +
                                "  \"prompt_icon\": \"\",\n" +
                                "  \"prompt_name\": \"Chat with Web\",\n" +
                                "  \"prompt_description\": \"\",\n" +
                                "  \"prompt_typing_guide\": [\n" +
                                "    \"Please tell me the website address you want to analyze.\",\n" +
                                "    \"What would you like me to analyze from this website?\"\n" +
                                "  ],\n" +
                                "  \"prompt_commands_description\": \"\",\n" +
                                "  \"is_from_app\": false,\n" +
                                "  \"liked\": false,\n" +
                                "  \"created_by\": \"\"\n" +
                                "}"
                        val tag = Gson().fromJson(template, ResCategory.Templates::class.java)
                        selectedTemplate = tag
                        mBinding.apply {
                            if (selectedTemplate.prompt_typing_guide?.isNotEmpty() == true) {
                                rcvChatMessage.gone()
                                rcvTypingGuide.visible()
                            } else {
                                rcvChatMessage.visible()
                                rcvTypingGuide.gone()
                            }
                        }
                        // The first web guide line comes from a string resource, and
                        // typingGuideIndex is not advanced here.
                        typingGuideMessages.add(ResMessageNew.Message(typingGuideIndex.toString(), "0", "typing", null, getString(R.string.please_tell_me_the_website_address_you_want_to_analyze), System.currentTimeMillis()))
                        adapterMessageTypingGuide.setData(typingGuideMessages)
                        adapterMessageTypingGuide.notifyDataSetChanged()
                        // Scrolling to the list size puts the newest guide line in view.
                        typingGuideLayoutManager.smoothScrollToPosition(mBinding.rcvTypingGuide, null, typingGuideMessages.size)
                        mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                    else -> {
                        mBinding.layoutCustom.visible()
                    }
                }
            } else {
                mBinding.apply {
                    layoutCustom.gone()
                    layoutSelectFile.gone()
                }
                // Parsing the dataTemplatePrompt JSON gives the template, and its prompt_id
                // becomes promptId.
                selectedTemplate = Gson().fromJson(templateResult, ResCategory.Templates::class.java)
                promptId = selectedTemplate.prompt_id
                mBinding.apply {
                    if (selectedTemplate.prompt_typing_guide?.isNotEmpty() == true) {
                        rcvChatMessage.gone()
                        rcvTypingGuide.visible()
                        // Shows guide step 0 right away; later steps follow through further calls.
                        showNextTypingGuideMessage()
                    } else {
                        rcvChatMessage.visible()
                        rcvTypingGuide.gone()
                    }
                }
            }
            // An image handed in by a service is decoded into selectedImageBitmap and marks the
            // message type as IMAGE.
            imageFromService = intent?.getBooleanExtra("image_from_service",false)?:false
            if(imageFromService){
                imageUri = Uri.parse(intent?.getStringExtra("data_image")) ?: Uri.EMPTY
                selectedImageBitmap = contentResolver.openInputStream(imageUri)!!.use { BitmapFactory.decodeStream(it) }
                viewModel.messageType.value = MessageType.IMAGE
                mBinding.apply {
                    // Glide refuses loads for a destroyed activity, so the preview is shown only
                    // while the activity is alive.
                    if (!this@ChatActivity.isDestroyed && !this@ChatActivity.isFinishing) {
                        Glide.with(this@ChatActivity).load(imageUri).into(imvFileSend)
                        layoutDataSpecial.show()
                        cardViewImage.show()
                        cardViewPDF.hide()
                    }
                }
            }
        }

        //check intent from action process text
        val intent = intent
        // Text chosen through the system text-selection menu arrives as ACTION_PROCESS_TEXT and is
        // placed into the input box. The calling package is logged, or "Unknown" if it is null.
        if (intent?.action == Intent.ACTION_PROCESS_TEXT && "text/plain" == this.intent.type) {
            val selectedText = this.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
            val callingPackage = this.callingPackage?:"Unknown"
            if (selectedText != null) {
                Log.d("MainActivity", "Selected Text: $selectedText")
                mBinding.edtMessage.setText(selectedText)
            }
            Log.d("MainActivity", "Calling Package: $callingPackage")
        }

    }

    override fun setupViews() {
        mBinding.apply {
            // Each handler object is told apart by the integer passed with it. Most views use
            // setOnSafeClickListener, while edtMessage uses a plain setOnClickListener.
            btnBack.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity, 1))
            sendBtn.setOnSafeClickListener(ActionClickListener(5, this, this@ChatActivity))
            edtMessage.setOnClickListener (ClickDispatcher(this@ChatActivity, 1))
            cardViewEdt.setOnSafeClickListener(BindingClickAction(this, 1))
            btnChatSetting.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity,6))
            layoutCustom.setOnSafeClickListener(BindingClickAction(this, 2))
            rcvChatSettingSelected.setOnSafeClickListener(BindingClickAction(this, 3))
            btnAddImage.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity, 7))
            btnAddPDF.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity, 8))
            btnRemoveFile.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity,9))
            btnDeleteAll.setOnSafeClickListener(BindingClickAction(this, 0))
            edtMessage.addTextChangedListener(MessageTextWatcher(this, 0))
            layoutCountAskAI.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity,2))
            imvFileSend.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity,3))
            btnVoice.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity,4))
            aniSaleDialog.setOnSafeClickListener(ChatActivityClickAction(this@ChatActivity,5))

        }
    }

    override fun observeServiceEnabled() {
        super.observeServiceEnabled()
        // LiveData observers tied to this activity stop when it is destroyed, and the
        // collectChatState coroutine is cancelled with lifecycleScope.
        getDiComponent().getChatSettings().currentConversationId.observe(this, ChatActivityObserver(this,11))
        getDiComponent().getAppPreferences().settingsLiveData().observe(this, ChatActivityObserver(this,12))
        BooleanPreferenceLiveData(getDiComponent().getAppPreferences().sharedPreferences, "isAppPurchased")
            .observe(this, ChatActivityObserver(this,13))
        viewModel.sendResult.observe(this, ChatActivityObserver(this,14))
        lifecycleScope.launch { collectChatState() }
        StringPreferenceLiveData(getDiComponent().getAppPreferences().sharedPreferences, "chat_setting_global_key")
            .observe(this, ChatActivityObserver(this,0))
        getDiComponent().getChatSettings().isTyping.observe(this, ChatActivityObserver(this,1))
        viewModel.conversationDetail.observe(this, ChatActivityObserver(this,2))
        viewModel.attachmentType.observe(this, ChatActivityObserver(this,3))
        viewModel.uploadResult.observe(this, ChatActivityObserver(this,4))
    }
    override fun setupAds() {
        // The banner goes into layoutAds, and ResultHandler numbered 6 receives the load result.
        getDiComponent().getAdsConfig().loadBanner(AppConfig.bannerChatAdId , this , mBinding.layoutAds,
            AdFormatType.BANNER , ResultHandler(6))
    }
    fun showNextTypingGuideMessage() {
        // prompt_typing_guide must be non-null here. With three lines, index 0 to 2 add a line
        // each, and index 3 sends.
        if (typingGuideIndex < selectedTemplate.prompt_typing_guide?.size!!) {
            typingGuideMessages.add(ResMessageNew.Message(typingGuideIndex.toString(), "0", "typing", null, selectedTemplate.prompt_typing_guide!![typingGuideIndex], System.currentTimeMillis()))
            adapterMessageTypingGuide.setData(typingGuideMessages)
            adapterMessageTypingGuide.notifyDataSetChanged()
            typingGuideLayoutManager.smoothScrollToPosition(mBinding.rcvTypingGuide, null, typingGuideMessages.size)
            mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
            refreshMessageLists()
        } else if (typingGuideIndex == selectedTemplate.prompt_typing_guide?.size) {
            // every guide step has been shown: build the final prompt and send it
            val templateTypingGuide: String
            if(typingGuideMessages.isNotEmpty()){
                // The commands description and all shown guide messages are merged into one prompt
                // text.
                templateTypingGuide = AppUtil.combinePromptMessages(selectedTemplate.prompt_commands_description, typingGuideMessages)
            }else {
                templateTypingGuide = AppUtil.combinePromptMessages(selectedTemplate.prompt_commands_description, typingGuideMessages)
            }
            // The combined prompt is sent 1500 ms later on the main thread by PromptSendRunnable.
            Handler(Looper.getMainLooper()).postDelayed(
                PromptSendRunnable(14, this, templateTypingGuide),
                1500
            )
        }
        // This runs after either branch, so typing is reset and the index moves forward even when
        // nothing was shown.
        getDiComponent().getChatSettings().isTyping.value = false
        typingGuideIndex++
    }
    private fun refreshMessageLists() {
        // Both adapters are fully rebound, so any list change must be in place before this runs.
        adapterMessage.notifyDataSetChanged()
        adapterMessageTypingGuide.notifyDataSetChanged()
        binding.rcvChatMessage.scrollToPosition(chatMessages.size - 1)
        binding.rcvTypingGuide.scrollToPosition(typingGuideMessages.size - 1)
        scrollToLatestMessage()
    }
    private fun scrollToLatestMessage() {
        // Each call starts a coroutine on a fresh Main scope that is not tied to the activity
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch(block = ScrollToBottomTask(binding))
    }
    fun recreateSpeechRecognizer() {
        try {
            // The old recognizer is destroyed before a new one replaces it, so only one stays
            // bound.
            speechRecognizer?.destroy()
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
            // The listener is set only when recognition is available. Otherwise a toast is shown
            // and the new recognizer has no listener.
            if (SpeechRecognizer.isRecognitionAvailable(this)) {
                speechRecognizer!!.setRecognitionListener(speechRecognitionListener)
            } else {
                Toast.makeText(this, getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The same shared state reset as a new conversation, so the next screen does not see this
        // conversation's id or data.
        getDiComponent().getChatSettings().apply {
            currentConversationId.value = ""
            conversationData.value = null
            clearState()
        }
        AppUtil.deleteTempFiles(this)
    }

    override fun onPause() {
        super.onPause()
        try {
            // A null recognizer raises inside the try and is only printed.
            speechRecognizer!!.stopListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        applyStatusBarColor(ContextCompat.getColor(this, R.color.white))
        // The recognizer is rebuilt here because onStop destroyed the previous one.
        recreateSpeechRecognizer()
        // The sale animation shows only for users marked as power users who have not purchased;
        // otherwise it is invisible.
        if (getDiComponent().getAppPreferences().sharedPreferences.getBoolean("key_is_power_user", false)
            && !getDiComponent().getAppPreferences().isPurchased) {
            mBinding.aniSaleDialog.visible()
        } else {
            mBinding.aniSaleDialog.invisible()
        }
    }

    override fun onStop() {
        super.onStop()
        val recognizer = speechRecognizer
        if (recognizer != null) {
            try {
                // Destroying the recognizer releases it while the screen is hidden, and onResume
                // creates a new one.
                recognizer.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Focusing the input is delayed 200 ms after the window gains focus.
            binding.edtMessage.postDelayed(FocusInputRunnable(binding, this), 200L)
        }
    }

    /**
     * A blank 64 by 64 ARGB_8888 bitmap until an image is decoded into it.
     */
    var selectedImageBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
    /**
     * An empty value means a new conversation.
     */
    var conversationId = ""
    private var isInitialized = true
    var imageUri = Uri.EMPTY
    var pdfUri = Uri.EMPTY
    /**
     * The language code is read once at construction, so a change takes effect only when the
     * screen is created again.
     */
    private val speechLanguage = getDiComponent().getAppPreferences().languageCode

    init {
        registerForActivityResult(PickImageContract(1), PickerResultCallback(this, 0))
    }

    /**
     * PDF results go to PickerResultCallback numbered 1.
     */
    private val pdfPickerLauncher =
        registerForActivityResult(PickImageContract(1), PickerResultCallback(this, 1))

    fun openPdfPicker() {
        val preferences = getDiComponent().getAppPreferences()
        val pdfUploadLimit = AppConfig.pdfUploadLimit
        // A missing count defaults to AppConfig.pdfUploadLimit. With a limit of 3 and no stored
        // value the chooser opens, while a stored 0 shows the limit toast instead.
        val countUpFilePdf = preferences.sharedPreferences.getInt("count_up_file_pdf", pdfUploadLimit)
        if(countUpFilePdf > 0) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "application/pdf"
            }
            // The chooser restricts the choice to the "application/pdf" type.
            val chooser = Intent.createChooser(intent, "Select PDF")
            pdfPickerLauncher.launch(chooser)
        }else{
            Toast.makeText(this, getString(R.string.you_have_reached_your_pdf_file_sending_limit_today_please_wait_for_a_new_day), Toast.LENGTH_LONG).show()
        }
    }

    private val imagePicker = registerForActivityResult(
        PickImageContract(0), PickerResultCallback(this , 2)
    )

    private var promptSpecial = ""
    val speechDialog = DialogShowRmsSpeech()
    /**
     * Property initializers run at construction, so this listener already exists when
     * setupObservers calls recreateSpeechRecognizer.
     */
    private val speechRecognitionListener = SpeechRecognitionCallback(this)
    // The chat's state as its click handlers and callbacks read it.
    val handler get() = mainHandler
    var hasWebContent = false
    var isApplyCommand = true
    /**
     * Another name for typingGuideIndex, so writes through it change the next guide step.
     */
    var promptIndex: Int
        get() = typingGuideIndex
        set(value) { typingGuideIndex = value }
    val templatePromptSelected: ResCategory.Templates get() = selectedTemplate
    val chatType: String get() = promptSpecial
    val isChatWithImage: Boolean get() = imageFromService
    val isChatWithPdf: Boolean get() = isPdfAttached
    /**
     * Messages, documentId and clearState all go through the view model returned by chatViewModel.
     */
    val messages: List<ResMessageNew.Message> get() = chatViewModel().messages
    val selectedModel: String get() = getDiComponent().getAppPreferences().aiModelGlobalKey
    val documentId: String get() = chatViewModel().documentId
    fun chatViewModel() = getDiComponent().chatViewModel()
    fun onTypingGuideMessageAdded() = refreshMessageLists()
    fun handleButtonClick() = scrollToLatestMessage()
    fun handleBackPressed() = onBackPressedDispatcher.onBackPressed()
    fun showOutOfCredits() = showRewardAdsSheet()
    fun clearState() = chatViewModel().clearState()

    /**
     * Replaces the shown messages with the given list, then rebinds and scrolls both lists.
     */
    fun handleChatResponseState(messages: List<ResMessageNew.Message>) {
        chatMessages.clear()
        chatMessages.addAll(messages)
        adapterMessage.setData(chatMessages)
        refreshMessageLists()
    }

    /** Dictation: the recogniser listens (after the microphone permission) and shows the level. */
    fun startListening() {
        // On first use the permission request is made and this call ends, so listening starts only
        // on a later call once permission is granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(android.Manifest.permission.RECORD_AUDIO), 1)
            return
        }
        // Without a recognizer nothing happens.
        val recognizer = speechRecognizer ?: return
        // The isAdded check keeps the level dialog from being shown twice, since showing an added
        // DialogFragment again throws.
        if (!speechDialog.isAdded) speechDialog.show(supportFragmentManager, "DialogShowRmsSpeech")
        recognizer.startListening(speechIntent)
    }

    override fun inflateBinding(inflater: LayoutInflater): ChatBinding {
        // Inflates the ChatBinding the base activity works with.
        return ChatBinding.inflate(inflater)
    }

}
