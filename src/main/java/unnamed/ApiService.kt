/*
 * Declares the backend endpoints as a Retrofit interface that ApiClient builds on its shared
 * OkHttp client, so every call goes through the bearer-token and backend-host interceptors. Each
 * method takes an absolute URL through @Url, which replaces the Retrofit base URL. Request bodies
 * and answers are converted by Gson. The suspend methods return Response, so a non-2xx status
 * comes back with a null body() rather than an exception, while network failures still throw. The
 * two Call methods run only when the caller executes them, and execute() blocks the calling
 * thread.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ReqChangeNameUser
import com.talsania.aiassistant.datas.models.ReqLoginBasic
import com.talsania.aiassistant.datas.models.ReqLoginFacebook
import com.talsania.aiassistant.datas.models.ReqLoginGoogle
import com.talsania.aiassistant.datas.models.ReqRegister
import com.talsania.aiassistant.datas.models.ReqResetPassword
import com.talsania.aiassistant.datas.models.ReqUpdatePassword
import com.talsania.aiassistant.datas.models.ResChangeNameUser
import com.talsania.aiassistant.datas.models.ResLoginBasic
import com.talsania.aiassistant.datas.models.ResRegister
import com.talsania.aiassistant.datas.models.ResResetPassword
import com.talsania.aiassistant.datas.models.ResultServer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.http.DELETE
import retrofit2.http.PUT
import com.talsania.aiassistant.datas.models.ReqCreatPrompt
import com.talsania.aiassistant.datas.models.ReqReorderPrompt
import com.talsania.aiassistant.datas.models.ReqUpdateNameConver
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResCreatePromt
import com.talsania.aiassistant.datas.models.ResGetAllConversation
import com.talsania.aiassistant.datas.models.ResIconPrompt
import com.talsania.aiassistant.datas.models.ResLikePrompt
import com.talsania.aiassistant.datas.models.ResReorderPrompt
import com.talsania.aiassistant.datas.models.ResUpdateConversation
import com.talsania.aiassistant.datas.models.ResultCreateConversation

/**
 * The backend's endpoints (Retrofit). Each call takes the full URL the code holds. One section per
 * area; add yours under its own comment line.
 */
interface ApiService {
    // account
    @POST
    suspend fun loginBasic(@Url url: String, @Body body: ReqLoginBasic): Response<ResLoginBasic>

    /**
     * The server's error payload on a failed status is only in errorBody(), not parsed into
     * ResRegister.
     */
    @POST
    suspend fun register(@Url url: String, @Body body: ReqRegister): Response<ResRegister>

    @POST
    suspend fun resetPassword(@Url url: String, @Body body: ReqResetPassword): Response<ResResetPassword>

    /**
     * Google, Facebook and basic login all answer ResLoginBasic, so one handler can read any of
     * the three.
     */
    @POST
    suspend fun loginGoogle(@Url url: String, @Body body: ReqLoginGoogle): Response<ResLoginBasic>

    @POST
    suspend fun loginFacebook(@Url url: String, @Body body: ReqLoginFacebook): Response<ResLoginBasic>

    /**
     * There is no body here: the user is identified only by the Authorization header the ApiClient
     * interceptor adds, unless the request already carries one.
     */
    @GET
    suspend fun getProfile(@Url url: String): Response<ResLoginBasic>

    @POST
    suspend fun updateUserInfo(@Url url: String, @Body body: ReqChangeNameUser): Response<ResChangeNameUser>

    /**
     * This answers the generic ResultServer envelope rather than an account-specific type.
     */
    @POST
    suspend fun updatePassword(@Url url: String, @Body body: ReqUpdatePassword): Response<ResultServer>

    // A device's own access token, answered as {"accessToken": ...} (TokenManager.fetchAccessToken).
    @POST
    fun accessToken(@Url url: String, @Body body: Map<String, String>): retrofit2.Call<com.google.gson.JsonObject>

    // floating: a captured image and its question (chat/gpt/image, chat/gemini/image)
    @POST
    suspend fun enhanceOcrImage(@Url url: String, @Body body: com.talsania.aiassistant.datas.models.ReqOCRImage): Response<com.talsania.aiassistant.datas.models.ResBodyData>

    // chat
    @POST
    suspend fun sendMessage(@Url url: String, @Body body: com.talsania.aiassistant.datas.models.ReqQuestionGPT): Response<com.talsania.aiassistant.datas.models.ResBodyData>

    /**
     * Gson writes the map as a flat JSON object of string fields.
     */
    @POST
    suspend fun createConversation(@Url url: String, @Body body: Map<String, String>): Response<com.talsania.aiassistant.datas.models.ResultCreateConversation>

    @GET
    suspend fun getConversation(@Url url: String): Response<com.talsania.aiassistant.datas.models.ResMessageNew>

    @GET
    suspend fun getChatSetting(@Url url: String): Response<com.talsania.aiassistant.datas.models.ResChatSetting>

    /**
     * Only the inner Data object is sent, but the whole ResChatSetting envelope is read back.
     */
    @retrofit2.http.PUT
    suspend fun updateChatSetting(@Url url: String, @Body body: com.talsania.aiassistant.datas.models.ResChatSetting.Data): Response<com.talsania.aiassistant.datas.models.ResChatSetting>

    @retrofit2.http.Multipart
    @POST
    suspend fun uploadPdf(@Url url: String, @retrofit2.http.Part file: okhttp3.MultipartBody.Part): Response<com.talsania.aiassistant.datas.models.ResultUploadPdf>

    @POST
    suspend fun analyzeWeb(@Url url: String, @Body body: Map<String, String>): Response<com.talsania.aiassistant.datas.models.ResAnalyzeWeb>

    // prompts: categories with their templates, the user's prompts, icons, favourites, order;
    // the conversation list, rename and delete.
    @GET
    suspend fun getCategories(@Url url: String): Response<ResCategory>

    @POST
    suspend fun createPrompt(@Url url: String, @Body body: ReqCreatPrompt): Response<ResCreatePromt>

    @PUT
    suspend fun editPrompt(@Url url: String, @Body body: ReqCreatPrompt): Response<ResCreatePromt>

    /**
     * A DELETE here has no body, so the prompt to delete has to be named in the URL.
     */
    @DELETE
    suspend fun deletePrompt(@Url url: String): Response<ResCreatePromt>

    @PUT
    suspend fun updatePromptFlag(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<ResLikePrompt>

    /**
     * The new order travels in ReqReorderPrompt, and the call answers with ResReorderPrompt.
     */
    @PUT
    suspend fun reorderPrompts(@Url url: String, @Body body: ReqReorderPrompt): Response<ResReorderPrompt>

    @GET
    suspend fun getCustomIcons(@Url url: String): Response<ResIconPrompt>

    @GET
    suspend fun getConversations(@Url url: String): Response<ResGetAllConversation>

    @PUT
    suspend fun updateConversationName(@Url url: String, @Body body: ReqUpdateNameConver): Response<ResUpdateConversation>

    /**
     * Deleting a conversation answers with the same type that creating one does.
     */
    @DELETE
    suspend fun deleteConversation(@Url url: String): Response<ResultCreateConversation>

    // start: the update settings (AppConfigModel) as the envelope's data (AppConfig.loadConfig)
    @GET
    fun getAppConfig(@Url url: String): retrofit2.Call<com.google.gson.JsonObject>
}
