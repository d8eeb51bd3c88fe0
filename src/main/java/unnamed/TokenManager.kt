package unnamed

/** The signed-in user's tokens, kept in the app's preferences. */
object TokenManager {
    private val preferences get() = App.instance.appContainer.preferences.sharedPreferences

    var accessToken: String
        get() = preferences.getString("key_access_token", "") ?: ""
        set(value) = preferences.edit().putString("key_access_token", value).apply()

    var refreshToken: String
        get() = preferences.getString("key_refresh_token", "") ?: ""
        set(value) = preferences.edit().putString("key_refresh_token", value).apply()

    fun saveToken(token: String) { accessToken = token }

    fun saveAccessToken(token: String) { accessToken = token }

    fun saveRefreshToken(token: String) { refreshToken = token }

    // account: a signed-out device's own access token; TypedHolder stores the answer and retries.
    var retryCount = 0

    fun fetchAccessToken(context: android.content.Context, holder: TypedHolder?) {
        val device = mapOf(
            "param1" to App.instance.appContainer.preferences.getUniqueId(),
            "param2" to "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
        )
        @Suppress("UNCHECKED_CAST")
        (ApiClient.apiService.accessToken("https://app.backend.example/aieverywhere/api/v1/auth/access-token", device) as retrofit2.Call<Any?>)
            .enqueue(TypedHolder(0, context, holder))
    }

    /**
     * Sends a request that waited for the access token. No screen queues one (holders carry no
     * payload), so a null payload is the only case and nothing is sent.
     */
    fun postWithToken(context: android.content.Context, payload: com.google.gson.JsonElement?) {
        if (payload != null) android.util.Log.w("TokenManager", "No request is defined for a pending payload: $payload")
    }
}
