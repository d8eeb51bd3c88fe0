package unnamed

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ReqCreatPrompt
import com.talsania.aiassistant.datas.models.ReqReorderPrompt
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResCreatePromt
import com.talsania.aiassistant.datas.models.ResIconPrompt
import com.talsania.aiassistant.datas.models.ResLikePrompt
import com.talsania.aiassistant.datas.models.ResReorderPrompt
import com.talsania.aiassistant.datas.models.ResUpdateConversation
import com.talsania.aiassistant.datas.models.ResultCreateConversation
import com.talsania.aiassistant.datas.models.ResLoginBasic
import com.talsania.aiassistant.datas.models.ResRegister
import com.talsania.aiassistant.datas.models.ResResetPassword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * The app's one view model (also named MainViewModel, AppViewModel, AppViewModel2 and
 * AuthenticationViewModel). One section per area, each under its own comment line; add yours as a
 * new section.
 */
class AuthViewModel : ViewModel() {
    // shared
    val scope: CoroutineScope get() = viewModelScope
    val container: AppContainer get() = App.instance.appContainer
    fun prefs(): AppPreferences = container.preferences
    // Strings shown as toasts by the screens.
    val uiEvent = MutableLiveData<String>()
    val liveEvent = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean> get() = isLoading
    // A request that could not reach the backend.
    val networkError = MutableLiveData<Boolean>()
    val isNetworkError: MutableLiveData<Boolean> get() = networkError

    // premium: the paywall's state until the billing results arrive (the subscription screen's too).
    val isPurchased = MutableLiveData<Boolean>()
    fun getStateLiveData(): MutableLiveData<Boolean> = isPurchased

    // account
    val apiService: ApiService get() = container.apiService
    val repository: ApiService get() = apiService
    val authRepository: ApiService get() = apiService
    val deviceId: String get() = container.preferences.getUniqueId()
    val deviceName: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"
    var fcmToken: String = ""
    // Sign-in answers (basic, Google, Facebook).
    val loginResult = MutableLiveData<ResLoginBasic>()
    val signInResult: MutableLiveData<ResLoginBasic> get() = loginResult
    val accountEvent: MutableLiveData<ResLoginBasic> get() = loginResult
    val loginError: MutableLiveData<Boolean> get() = networkError
    val registerResult = MutableLiveData<ResRegister>()
    val signUpResult: MutableLiveData<ResRegister> get() = registerResult
    val resetPasswordResult = MutableLiveData<ResResetPassword>()
    val authState = MutableLiveData<Boolean>()
    val messageEvent: MutableLiveData<String> get() = uiEvent
    val changePasswordSuccess = MutableLiveData<Boolean>()
    val changePasswordError = MutableLiveData<String>()
    // The stored login answer, after the profile has been read or changed.
    val profileState = MutableLiveData<ResLoginBasic>()

    /** Reads the profile from the backend into the stored login answer. */
    fun getProfile() {
        scope.launch {
            try {
                val response = apiService.getProfile("https://app.backend.example/aieverywhere/api/v1/user/profile")
                val body = response.body()
                if (response.isSuccessful && body != null && body.code == 200) {
                    updateStoredLogin { it.data.user_info = body.data.user_info }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
            isLoading.value = false
        }
    }

    /** A device without a sign-in gets its own access token from the backend. */
    fun fetchAccessToken() = TokenManager.fetchAccessToken(container.application, null)

    /** Changes the stored login answer and tells the profile screen. */
    fun updateStoredLogin(change: (ResLoginBasic) -> Unit) {
        val preferences = container.preferences
        val login = Gson().fromJson(preferences.loginData, ResLoginBasic::class.java) ?: ResLoginBasic()
        change(login)
        preferences.saveLoginInfo(Gson().toJson(login))
        profileState.value = login
    }

    // prompts: the category list (kept as JSON in the preferences, where the screens read it),
    // the user's prompts, their favourite / quick-action flags and order, the custom icons; the
    // conversation list (kept as JSON in the preferences), rename and delete.
    val categoriesData = MutableLiveData<Boolean>()
    val categoriesLiveData = MutableLiveData<Result<ResCategory.Data>>()
    val promptsLiveData = MutableLiveData<Result<List<ResCategory.Templates>>>()
    val promptsData = MutableLiveData<ResLikePrompt.Data>()
    val favoriteLiveData: MutableLiveData<ResLikePrompt.Data> get() = promptsData
    val promptUpdated = MutableLiveData<ResCreatePromt.Data>()
    val refreshState = MutableLiveData<ResCreatePromt.Data>()
    val errorState = MutableLiveData<ResReorderPrompt.Data>()
    val getCustomIcons = MutableLiveData<ResIconPrompt>()
    val getCustomIconsRemove = MutableLiveData<Boolean>()
    val customIconsLink = MutableLiveData<String>()
    val isEmptyConversation = MutableLiveData<ResultCreateConversation>()
    val conversationStatus = MutableLiveData<ResUpdateConversation>()
    val historyConversations: MutableLiveData<Boolean> get() = isLoading

    private val promptApi = "https://app.backend.example/aieverywhere/api/v1/category/"

    /** Fetches the categories and their templates into the preferences. */
    fun refreshData() {
        scope.launch {
            try {
                val url = promptApi + "?lang=" + container.preferences.selectedLanguageCode
                val body = apiService.getCategories(url).body()
                if (body != null && body.code == 200) {
                    container.preferences.list_category_prompt = Gson().toJson(body.data)
                    categoriesLiveData.value = Result.success(body.data)
                    promptsLiveData.value = Result.success(body.data.categories.firstOrNull()?.templates ?: emptyList())
                }
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
            categoriesData.value = true
        }
    }

    /** The user's data the prompt screens show (categories, templates, own prompts). */
    fun loadUserData() = refreshData()

    fun fetchCustomFolderIcon(url: String) = getCustomIcons(url)

    /** Saves a prompt of the user's, a new one or an edited one, in the category [categoryId]. */
    fun savePrompt(categoryId: String, template: ResCategory.Templates, isNew: Boolean) {
        val request = ReqCreatPrompt(
            template.prompt_id,
            template.prompt_icon,
            template.prompt_name,
            template.prompt_description,
            prompt_commands_description = template.prompt_commands_description,
            is_from_app = true,
            liked = template.liked,
            lang = container.preferences.selectedLanguageCode,
        )
        val url = promptApi + categoryId + "/prompt"
        isLoading.value = true
        if (!isNew) {
            scope.launch(block = EditPromptRequestTask(this, url, request, null))
            return
        }
        scope.launch {
            try {
                val body = apiService.createPrompt(url, request).body()
                if (body != null && body.code == 200) refreshState.value = body.data
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
            isLoading.value = false
        }
    }

    fun deletePrompt(categoryId: String, promptId: String) {
        scope.launch {
            try {
                val body = apiService.deletePrompt(promptApi + categoryId + "/prompt?prompt_id=" + promptId).body()
                if (body != null && body.code == 200) refreshState.value = body.data
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
        }
    }

    fun updateFavorite(categoryId: String, promptId: String, isFavorite: Boolean) =
        updatePromptFlag(promptApi + categoryId + "/prompt/" + promptId + "/favorite", "is_favorite", isFavorite)

    /** Adds the prompt to the quick actions (liked) or takes it out. */
    fun updatePromptState(categoryId: String, promptId: String, liked: Boolean) =
        updatePromptFlag(promptApi + categoryId + "/prompt/" + promptId + "/like", "liked", liked)

    fun setPromptEnabled(categoryId: String, promptId: String, liked: Boolean) = updatePromptState(categoryId, promptId, liked)

    private fun updatePromptFlag(url: String, name: String, value: Boolean) {
        scope.launch {
            try {
                val body = apiService.updatePromptFlag(url, mapOf(name to value)).body()
                if (body != null && body.code == 200) {
                    promptsData.value = body.data
                    refreshData()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
        }
    }

    /** Saves the order of a category's prompts (ids in list order). */
    fun updatePromptOrder(categoryId: String, promptIds: List<String>) {
        val request = ReqReorderPrompt(categoryId, container.preferences.userId, promptIds, container.preferences.selectedLanguageCode)
        scope.launch {
            try {
                val body = apiService.reorderPrompts(promptApi + categoryId + "/prompt/order", request).body()
                if (body != null && body.code == 200) {
                    errorState.value = body.data
                    refreshData()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
        }
    }

    /** Fetches the icons a user can give a prompt into the preferences. */
    fun getCustomIcons(url: String) {
        scope.launch {
            try {
                val body = apiService.getCustomIcons(url).body()
                if (body != null && body.code == 200) {
                    container.preferences.iconPromptCustom = Gson().toJson(body)
                    getCustomIcons.value = body
                }
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
        }
    }

    /** Fetches the user's conversations into the preferences (JSON), where the lists read them. */
    fun loadConversations() {
        val loading = container.getCallApiViewmodel().isLoading
        loading.value = true
        scope.launch {
            try {
                val response = apiService.getConversations("https://app.backend.example/aieverywhere/api/v1/conversation/")
                val body = response.body()
                if (body != null && body.code == 200) container.preferences.dataConversation = Gson().toJson(body)
            } catch (e: IOException) {
                e.printStackTrace()
                networkError.value = true
            }
            loading.value = false
        }
    }

    // chat: the chat screen's attachment, loading flags and requests (ChatRequests.kt); the
    // conversation itself is the app's one ChatViewModel.
    val chat: ChatViewModel get() = container.chatViewModel()
    val userSession: UserSession get() = UserSession(container.preferences)
    val messageType = MutableLiveData(MessageType.NONE)
    val attachmentType: MutableLiveData<MessageType> get() = messageType
    val fileType: MutableLiveData<MessageType> get() = messageType
    val ioScope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
    // True while a conversation's messages load.
    val conversationDetail = MutableLiveData<Boolean>()
    val sendResult: MutableLiveData<Boolean> get() = chat.sendResult
    // True while a PDF or a web page goes to the backend.
    val uploadResult = MutableLiveData<Boolean>()
    fun createConversation(name: String, fileName: String, callback: (String) -> Unit) = requestCreateConversation(this, name, fileName, callback)
    fun uploadPdf(conversationId: String, file: java.io.File, callback: (String) -> Unit) = requestUploadPdf(this, conversationId, file, callback)
    fun sendWebUrl(conversationId: String, url: String, callback: (com.talsania.aiassistant.datas.models.ResAnalyzeWeb?) -> Unit) = requestWebUrl(this, conversationId, url, callback)
    fun sendWebUrlToConversation(conversationId: String, url: String, callback: (com.talsania.aiassistant.datas.models.ResAnalyzeWeb?) -> Unit) = requestWebUrl(this, conversationId, url, callback)
    fun loadChatSetting() = requestChatSetting(this)
    suspend fun updateChatSetting(url: String, data: com.talsania.aiassistant.datas.models.ResChatSetting.Data) = requestUpdateChatSetting(this, url, data)
}

typealias AuthenticationViewModel = AuthViewModel
