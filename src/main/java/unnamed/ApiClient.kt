package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's HTTP client, built once (AppContainer hands out [apiService]): OkHttp + Retrofit with
 * Gson, for the backend the code calls at fixed https://app.*.example/... URLs.
 *
 * Setting: the Java system property `backend.url`, else the environment variable `BACKEND_URL`
 * (e.g. http://127.0.0.1:8787), points every `*.example` host at that server; unset, requests go
 * where they are written.
 */
object ApiClient {
    const val BACKEND_URL_PROPERTY = "backend.url"
    const val BACKEND_URL_ENV = "BACKEND_URL"

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BackendUrlInterceptor { System.getProperty(BACKEND_URL_PROPERTY) ?: System.getenv(BACKEND_URL_ENV) })
            .addInterceptor(Interceptor { chain ->
                // The signed-in user's access token goes with every request.
                val token = TokenManager.accessToken
                val request = chain.request()
                if (token.isEmpty() || request.header("Authorization") != null) {
                    chain.proceed(request)
                } else {
                    chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
                }
            })
            .build()
    }

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://app.backend.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

/** Sends requests for any `*.example` host to the scheme, host and port of the backend setting. */
class BackendUrlInterceptor(private val backendUrl: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val target = backendUrl()?.toHttpUrlOrNull()
        if (target == null || !request.url.host.endsWith(".example")) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

// The request tasks read a Retrofit answer under these names.
val <T> Response<T>.rawResponse: okhttp3.Response get() = raw()
val <T> Response<T>.status: okhttp3.Response get() = raw()
val <T> Response<T>.body: T? get() = body()
val <T> Response<T>.data: T? get() = body()

/** Sets the value at once on the main thread, else posts it there. */
fun <T> MutableLiveData<T>.update(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

fun <T> MutableLiveData<T>.post(value: T) = postValue(value)

/**
 * Glide loads the app's images (prompt and category icons, sent pictures) through the same client,
 * so the backend setting covers them too. Declared in the manifest as a Glide module.
 */
class BackendGlideModule : com.bumptech.glide.module.GlideModule {
    override fun applyOptions(context: android.content.Context, builder: com.bumptech.glide.GlideBuilder) {
    }

    override fun registerComponents(context: android.content.Context, glide: com.bumptech.glide.Glide, registry: com.bumptech.glide.Registry) {
        registry.replace(
            com.bumptech.glide.load.model.GlideUrl::class.java,
            java.io.InputStream::class.java,
            com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(ApiClient.okHttpClient)
        )
    }
}
