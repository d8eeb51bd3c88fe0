/*
 * Works as a small factory whose kind picks what create returns: kind 1 wraps the container's
 * background executor in a dispatcher, kind 3 gives a ListComponent and other kinds a
 * FallbackComponent. The companion also builds default settings, used whatever JSON is parsed.
 */
package unnamed

import java.util.concurrent.Executor
import org.json.JSONObject

class DefaultFactory(val kind: Int, ) : InstallResultListener, KeyframeSource, PlatformAdapterFactory, SettingsParser, BannerCallback, Emptiable {
    private fun clearState() {
    }
    private fun resetState() {}
    private fun releaseResources() {
    }
    private fun flushBuffers() {
    }
    override fun onAdFailed(adError: String) {
    }
    override fun construct(): Any {
        // Each call returns a new empty LinkedHashMap, so callers never share one.
        return LinkedHashMap<Any, Any>()
    }
    override fun isEmpty(): Boolean {
        return true
    }
    override fun isCachedAt(percentage: Float): Boolean {
        throw IllegalStateException("not implemented")
    }
    override fun hasChangedAt(percentage: Float): Boolean {
        return false
    }

    override fun currentKeyframe(): KeyframeValue {
        throw IllegalStateException("not implemented")
    }


    override fun onAdImpression() {
        when(kind) {

        }
    }

    override fun onAdLoaded() {
        when(kind) {

        }
    }

    override fun getDefaultFloat(): Float {
        return 0f
    }

    override fun getUnitFloat(): Float {
        return 1f
    }

    override fun create(context: ComponentContainer): Any? {
        when(kind) {
            1 ->  {
                // The executor is looked up under a QualifiedKey of BackgroundQualifier and
                // Executor; the container must be a DependencyContainer or the cast throws.
                return DispatcherFactory.fromExecutor( (context as DependencyContainer).getValue(QualifiedKey(BackgroundQualifier::class.java,
                Executor::class.java
                )) as Executor)
            }
            3 -> return ListComponent()
        }
        return FallbackComponent()
    }

    override fun parseSettings(context: CustomEventDispatcher, json: JSONObject): SettingsData {
        return buildDefaultSettings(context)
    }

    companion object {

        val EXECUTOR: DefaultFactory = DefaultFactory(1)

        fun buildDefaultSettings(customBridge: CustomEventDispatcher): SettingsData {
            val limits = SessionLimits(8)
            val flags = FeatureFlags(
                true,
                false,
                false
            )
            return SettingsData(
                System.currentTimeMillis() + 3600000,
                limits,
                flags,
                10.0,
                1.2,
                60
            )
        }


        val MAP = DefaultFactory(2)

        val LIST = DefaultFactory(3)

        val FALLBACK = DefaultFactory(4)
    }

}
