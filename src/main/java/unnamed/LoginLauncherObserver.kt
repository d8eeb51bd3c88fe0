/*
 * Lifecycle observer that sets up result handling for a social login when its owner is created.
 * Each public constructor fixes a private tag along with the matching handler type. onCreate then
 * casts handler and holder according to that tag, so the two must agree. For Facebook it builds a
 * callback manager and routes login results to LoginManager. For the other three providers it
 * registers a result launcher on the given registry under a fixed key.
 */
package unnamed

import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager

/**
 * tag picks the onCreate branch (launchers must be registered before the screen starts). holder
 * is null for tag 0 and a ResultRegistry for the others.
 */
class LoginLauncherObserver private constructor(tag: Int, val handler: Any, var holder: Any?): OwnerLifecycleObserver {
    // facebook
    constructor(handler: FacebookLoginSource): this(0, handler, null)
    // google
    constructor(handler: GoogleLoginClient, registry: ResultRegistry): this(1, handler, registry)
    // linkedin
    constructor(handler: ListenerAdapter, registry: ResultRegistry): this(2, handler, registry)
    // twitter
    constructor(handler: TwitterLoginClientFactory, registry: ResultRegistry): this(3, handler, registry)

    /**
     * Copy of the constructor tag: 0 for Facebook, 1 for Google, 2 for LinkedIn, and any other
     * value takes the Twitter branch.
     */
    val tag: Int =  tag
    /**
     * Reads holder. For Facebook this is null until onCreate and the created CallbackManagerImpl
     * afterwards. For the other providers it is the registry that was passed in.
     */
    val callbackManager: Any? get() = holder

    override fun onCreate(owner: LifecycleHost) {
        when (tag) {
            0 -> {
                // A new callback manager is created on every creation and replaces any earlier one.
                holder = CallbackManagerImpl()
                val loginManager = LoginManager.getInstance()
                val callbackManager = holder as CallbackManager
                val callback = FacebookLoginCallback(handler as FacebookLoginSource)
                if (callbackManager !is CallbackManagerImpl) {
                    throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
                }
                // Results that come back with the login request code are passed to LoginManager
                // together with the callback wrapping this handler.
                val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
                callbackManager.registerCallback(
                    requestCode,
                    CallbackManagerImpl.Callback { resultCode, data ->
                        loginManager.onActivityResult(resultCode, data, callback)
                    }
                )
            }
            // Each provider registers under its own fixed key string, with its own contract
            // argument and callback number.
            1 -> {
                (holder as ResultRegistry).register(
                    "activity_rq#google_login", owner, PickImageContract(2), ResultCallback2(handler as GoogleLoginClient, 16)
                )
            }
            2 -> {
                (holder as ResultRegistry).register(
                    "activity_rq#linkedin_login", owner, PickImageContract(1), ResultCallback2(handler as ListenerAdapter, 20)
                )
            }
            else -> {
                (holder as ResultRegistry).register(
                    "activity_rq#twitter_login", owner, PickImageContract(1), ResultCallback2(handler as TwitterLoginClientFactory, 4)
                )
            }
        }
    }
}
