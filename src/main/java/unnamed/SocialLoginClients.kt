package unnamed

import android.app.Activity
import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject
import com.google.android.gms.auth.api.identity.SignInClient
import com.talsania.aiassistant.ui.activities.AuthenticationActivity

/**
 * A social login's parts: as a Facebook client (kind 5) first is its lifecycle observer and
 * second the result handler; as the app's Facebook entry (kind 4) first is that client and
 * second the screen that starts the login.
 */
class LoginClientHolder(val kind: Int, var first: Any?, var second: Any?) {
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)
}

typealias FacebookLoginSource = LoginClientHolder
typealias SocialLoginHandler = ListenerAdapter

object SocialLoginClients {
    var facebookLogin: LoginClientHolder? = null
}

/** The Google client the screen keeps for the Identity sign-in. */
class GoogleLoginClient {
    var activity: Activity? = null
    var googleObserver: LoginLauncherObserver? = null
    var oneTapClient: SignInClient? = null
}

/** The Twitter client: only its observer is kept. */
class TwitterLoginClientFactory(val kind: Int, flag: Boolean) {
    var twitterObserver: LoginLauncherObserver? = null
}

/** The Facebook profile a login returns. */
data class LoginResult(
    val facebookUserId: String,
    val fullName: String,
    val email: String,
    val linkToProfile: String
)

enum class LoginType { FacebookLogin, GoogleLogin }

data class LoginError(val message: String?)

/**
 * Facebook's login answer: on success the profile is read from the Graph API and handed to the
 * screen's handler; a failure goes to its error report; a cancel ends the login.
 */
class FacebookLoginCallback(private val client: FacebookLoginSource) : FacebookCallback<com.facebook.login.LoginResult> {
    private val handler get() = client.second as ListenerAdapter?

    override fun onSuccess(result: com.facebook.login.LoginResult) {
        val request = GraphRequest.newMeRequest(result.accessToken, object : GraphRequest.GraphJSONObjectCallback {
            override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                if (obj == null) {
                    onError(FacebookException("no profile"))
                } else {
                    handler?.onFacebookLoginSuccess(
                        LoginResult(obj.optString("id"), obj.optString("name"), obj.optString("email"), obj.optString("link")),
                        LoginType.FacebookLogin
                    )
                }
            }
        })
        request.parameters = Bundle().apply { putString("fields", "id,name,email,link") }
        request.executeAsync()
    }

    override fun onCancel() {
        (handler?.target as AuthenticationActivity?)?.isLoggingIn = false
    }

    override fun onError(error: FacebookException) {
        (handler?.target as AuthenticationActivity?)?.isLoggingIn = false
        ListenerAdapter.onFacebookLoginError(LoginError(error.message))
    }
}
