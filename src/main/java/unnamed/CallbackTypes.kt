package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.concurrent.Executor

// Types of DispatchCallback: billing acknowledgement, remote-config updates and the messaging token.

typealias BillingStatus = com.android.billingclient.api.BillingResult
typealias PrefsUtil = PreferenceHelper

/** The product ids of a purchase. */
fun Purchase.a(): List<String> = products

object BillingResultUtils {
    /** Whether a billing response code is OK (0). */
    @JvmStatic
    fun isSuccess(responseCode: Int): Boolean = responseCode == 0
}

/** Acknowledgement results, and a pending step that is either cancelled or run. */
interface ResultCallback {
    fun onAcknowledgeResult(billingResult: BillingStatus) {}

    fun cancelOrRun() {}
}

/** A mediation request's result. */
interface MediationRequestListener {
    fun a(result: Any?)
}

/** A step run when a task is done. */
interface TaskCallback : Runnable

// Remote config.

/** Told of config updates. */
interface RemoteConfigListener

/** A fetched or activated config and its template version. */
interface RemoteConfigResult {
    val templateVersion: Long
}

/** The rollouts of a config. */
interface RolloutsSnapshot

/** Makes the rollouts snapshot of a config. */
interface RolloutsSnapshotFactory {
    fun createSnapshot(result: RemoteConfigResult): RolloutsSnapshot
}

/** Hands rollout changes to a listener on an executor. */
interface ConfigUpdateHandler {
    val rolloutsStateFactory: Any?
    val executor: Any?
}

/** Tells a listener of new rollouts (kind 0). */
class RolloutsPublishTask(
    @JvmField val listener: RemoteConfigListener,
    @JvmField val rollouts: RolloutsSnapshot,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        (listener as? RolloutsSubscriber)?.onRolloutsChanged(rollouts)
    }
}

/** A config listener that wants the rollouts. */
interface RolloutsSubscriber : RemoteConfigListener {
    fun onRolloutsChanged(rollouts: RolloutsSnapshot)
}

/** Publishing rollouts failed. */
class PublishException(message: String?) : Exception(message)

/** A remote-config operation failed. */
class RemoteConfigException(message: String, cause: Throwable?) : Exception(message, cause)

/** The installation auth token. */
interface InstallationToken {
    val token: String
}

/** Opens the config update stream. */
interface ConfigUpdateConnector {
    val urlTemplate: String

    fun buildConnectionUrl(template: String): String

    fun configureConnection(connection: HttpURLConnection, installationId: String, authToken: String)
}

/** Fetches config. */
interface ConfigFetcher {
    fun fetch(result: RemoteConfigResult): Task<Any?>
}

/** Activates fetched configs. */
interface ConfigActivator {
    val configFetcher: ConfigFetcher
    val executor: Executor
}

/** After a fetch is stored (kind 1): whether it was activated. */
class ConfigFetchContinuation(@JvmField val activator: ConfigActivator, @JvmField val kind: Int) : Continuation<Any?, Boolean> {
    override fun then(task: Task<Any?>): Boolean = task.isSuccessful
}

// Messaging token.

/** A stored messaging token: the token, when it was saved and for which app version. */
class TokenEntry(@JvmField val token: String, @JvmField val appVersion: String?, @JvmField val timestamp: Long) {
    companion object {
        /** The stored form of a token, or null if it can't be encoded. */
        @JvmStatic
        fun encode(token: String, timestamp: Long, appVersion: String?): String? = try {
            JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString()
        } catch (e: JSONException) {
            null
        }
    }
}

/** The messaging token store of a context. */
class MessagingTokenStore private constructor(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)

    companion object {
        private var store: MessagingTokenStore? = null

        @JvmStatic
        @Synchronized
        fun of(context: Context): MessagingTokenStore = store ?: MessagingTokenStore(context).also { store = it }
    }
}

/** Sends a messaging broadcast (e.g. NEW_TOKEN) to the app's messaging service. */
class BroadcastSender(private val context: Context) {
    fun send(intent: Intent) {
        FcmBroadcastProcessor(context).process(intent)
    }
}

private fun FirebaseMessaging.field(name: String): Any? =
    FirebaseMessaging::class.java.getDeclaredField(name).let {
        it.isAccessible = true
        it.get(this)
    }

/** The Firebase app of a messaging instance. */
val FirebaseMessaging.a: FirebaseApp
    get() = field("firebaseApp") as FirebaseApp

/** The context of a messaging instance. */
val FirebaseMessaging.b: Context
    get() = field("context") as Context

/** The app metadata of a messaging instance. */
val FirebaseMessaging.h: MessagingMetadata
    get() = MessagingMetadata(field("metadata")!!)

class MessagingMetadata(private val metadata: Any) {
    /** The app's version code. */
    fun appVersion(): String? = LibraryCalls.invoke(metadata, "getAppVersionCode") as String?
}

/** Throws if the app was deleted. */
fun FirebaseApp.ensureActive() = checkNotDeleted()

fun FirebaseApp.persistenceKey(): String = getPersistenceKey()

// Lambda dispatchers' coroutine and live-data helpers.

typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias CoroutineBuilders = CoroutineLauncher

object ViewModelScopes {
    /** The coroutine scope of a view model. */
    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = BitmapRecycler.getScope(viewModel)
}

/** Live data whose value reaches one observer once; [pending] marks an undelivered value. */
open class SingleLiveEvent<T> : androidx.lifecycle.MutableLiveData<T>() {
    @JvmField
    val pending = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
