package unnamed

import android.content.Context

/**
 * The ad SDK's service locator: one instance of each service class, built on first request
 * with the app context (or with no argument).
 */
class ServiceContainer private constructor(private val context: Context) {
    private val services = HashMap<Class<*>, Any>()

    fun <T> getService(type: Class<T>): T = getOrBuild(type)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getOrBuild(type: Class<T>): T {
        services[type]?.let { return it as T }
        val service: Any = try {
            type.getConstructor(Context::class.java).newInstance(context)
        } catch (_: NoSuchMethodException) {
            try {
                type.getConstructor().newInstance()
            } catch (e: ReflectiveOperationException) {
                throw IllegalArgumentException("Unknown class: ${type.name}", e)
            }
        } as Any
        services[type] = service
        return service as T
    }

    companion object {
        @Volatile
        private var instance: ServiceContainer? = null

        @JvmStatic
        fun getInstance(context: Context): ServiceContainer =
            instance ?: synchronized(this) {
                instance ?: ServiceContainer(context.applicationContext ?: context).also { instance = it }
            }
    }
}

// The services the SDK looks up; each works with the app context.
class AssistantService(@JvmField val context: Context)
class ChatService(@JvmField val context: Context)
class LocalService(@JvmField val context: Context)
class AuxiliaryService(@JvmField val context: Context)
class AppStateManager(@JvmField val context: Context)
class SdkService(@JvmField val context: Context)
class ServiceKey(@JvmField val context: Context)
