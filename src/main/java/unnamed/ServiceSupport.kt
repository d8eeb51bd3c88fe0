package unnamed

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.concurrent.FirebaseExecutors
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

// Types the ServiceFactory / DefaultFactory / AppEventsHelper / MultiRoleHelper dispatchers
// implement or build.

typealias EncoderConfigurator = com.google.firebase.encoders.config.Configurator
typealias EncoderRegistry = com.google.firebase.encoders.config.EncoderConfig<*>
typealias AdListener = ht.AdListener

/** Install and profile results, component creation and value parsing of the merged helpers. */
interface InstallResultListener {
    fun create(container: ComponentContainer): Any? = null

    fun logCompressed() {}

    fun logInstallResult(resultCode: Int, installError: Any?) {}

    fun onInstallResult(code: Int, data: Any?) {}

    fun parseColor(gsonReader: ValueHolder, scale: Float): Any? = null

    fun scale(x: ValueHolder, y: Float): Any? = null
}

/** Reads a point from a JSON value. */
interface ValueConverter {
    fun convertPoint(valueHolder: ValueHolder, scale: Float): PointF?
}

/** A streaming JSON reader; [peek] gives the next token's kind, counted from 1. */
interface ValueHolder {
    fun peek(): Int

    fun beginArray()

    fun endArray()

    fun beginObject()

    fun endObject()

    fun nextName(): String

    fun nextDouble(): Double

    fun hasNext(): Boolean

    fun skipValue()
}

object HashUtil {
    private val TOKENS = arrayOf(
        "BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT", "NAME", "STRING", "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT",
    )

    @JvmStatic
    fun describeToken(token: Int): String = TOKENS.getOrNull(token - 1) ?: "UNKNOWN($token)"
}

object NumberConverter {
    /** A point written as [x, y] (token 1) or {"x": x, "y": y} (token 3), scaled. */
    @JvmStatic
    fun readPoint(holder: ValueHolder, scale: Float): PointF {
        var x = 0f
        var y = 0f
        if (holder.peek() == 1) {
            holder.beginArray()
            x = holder.nextDouble().toFloat()
            y = holder.nextDouble().toFloat()
            while (holder.peek() != 2) holder.skipValue()
            holder.endArray()
        } else {
            holder.beginObject()
            while (holder.hasNext()) {
                when (holder.nextName()) {
                    "x" -> x = readFloat(holder)
                    "y" -> y = readFloat(holder)
                    else -> holder.skipValue()
                }
            }
            holder.endObject()
        }
        return PointF(x * scale, y * scale)
    }

    /** A number, or the first number of an array. */
    @JvmStatic
    fun readFloat(holder: ValueHolder): Float {
        if (holder.peek() != 1) return holder.nextDouble().toFloat()
        holder.beginArray()
        val value = holder.nextDouble().toFloat()
        while (holder.hasNext()) holder.skipValue()
        holder.endArray()
        return value
    }
}

/** Parameters of a codeless app event, read from the views its mapping names. */
object CodelessParameters {
    @JvmStatic
    fun buildParameters(mapping: EventMapping, rootView: View, hostView: View): Bundle {
        // The SDK's matcher is internal to its module, so it is reached reflectively.
        val companion = Class.forName("com.facebook.appevents.codeless.CodelessMatcher").getField("Companion").get(null)
        return companion.javaClass
            .getMethod("getParameters", EventMapping::class.java, View::class.java, View::class.java)
            .invoke(companion, mapping, rootView, hostView) as Bundle
    }
}

/** Qualifies the main-thread executor. */
@Retention(AnnotationRetention.RUNTIME)
annotation class MainExecutor

object ExecutorFactory {
    /** Runs the tasks given to [executor] one at a time, in order. */
    @JvmStatic
    fun wrap(executor: Executor): Executor = FirebaseExecutors.newSequentialExecutor(executor)
}

/** A translation source a provider is registered for. */
interface TranslationSource

/** A model type and the provider of its manager. */
class TranslationProviderWrapper(@JvmField val type: Class<*>, @JvmField val provider: bi3?)

/** Two components built together. */
class DependencyPair(@JvmField val first: Any?, @JvmField val second: Any?)

class FirstDependency

class SecondDependency

/** A request for an ad presenter. */
class AdRequestArgs(@JvmField val context: Any?, @JvmField val name: Any?, @JvmField val listener: Any?, @JvmField val flag: Any?)

/** Shows an ad. */
interface AdPresenter

/** A banner ad of one placement and its listener. */
class BannerAdapter(
    @JvmField val context: Context,
    @JvmField val placementId: String,
    @JvmField val listener: AdListener,
    @JvmField val callback: Any?,
) : AdPresenter

/** Encodes a model that has no fields: an empty object. */
object FieldlessEncoder : ObjectEncoder<Any> {
    override fun encode(obj: Any, context: ObjectEncoderContext) {}
}

// The log-request models of the transport encoder config, each with its generated subclass.

open class Model01

class Model01Alias : Model01()

typealias Encoder01 = FieldlessEncoder

open class Model02

class Model02Alias : Model02()

typealias Encoder02 = FieldlessEncoder

open class Model03

class Model03Alias : Model03()

typealias Encoder03 = FieldlessEncoder

open class Model04

class Model04Alias : Model04()

typealias Encoder04 = FieldlessEncoder

open class Model05

class Model05Alias : Model05()

typealias Encoder05 = FieldlessEncoder

open class Model06

class Model06Alias : Model06()

typealias Encoder06 = FieldlessEncoder

open class Model07

class Model07Alias : Model07()

typealias Encoder07 = FieldlessEncoder

open class Model08

class Model08Alias : Model08()

typealias Encoder08 = FieldlessEncoder

open class Model09

class Model09Alias : Model09()

typealias Encoder09 = FieldlessEncoder

open class Model10

class Model10Alias : Model10()

typealias Encoder10 = FieldlessEncoder

open class Model11

class Model11Alias : Model11()

typealias Encoder11 = FieldlessEncoder

open class Model12

class Model12Alias : Model12()

typealias Encoder12 = FieldlessEncoder

open class Model13

class Model13Alias : Model13()

typealias Encoder13 = FieldlessEncoder

open class Model14

class Model14Alias : Model14()

typealias Encoder14 = FieldlessEncoder

open class Model15

class Model15Alias : Model15()

typealias Encoder15 = FieldlessEncoder

open class Model16

class Model16Alias : Model16()

typealias Encoder16 = FieldlessEncoder

open class Model17

class Model17Alias : Model17()

typealias Encoder17 = FieldlessEncoder

open class Model18

class Model18Alias : Model18()

typealias Encoder18 = FieldlessEncoder

open class Model19

class Model19Alias : Model19()

typealias Encoder19 = FieldlessEncoder

open class Model20

class Model20Alias : Model20()

typealias Encoder20 = FieldlessEncoder

open class Model21

class Model21Alias : Model21()

typealias Encoder21 = FieldlessEncoder

open class Model22

class Model22Alias : Model22()

typealias Encoder22 = FieldlessEncoder

open class Model23

class Model23Alias : Model23()

typealias Encoder23 = FieldlessEncoder

open class Model24

class Model24Alias : Model24()

typealias Encoder24 = FieldlessEncoder

open class Model25

class Model25Alias : Model25()

typealias Encoder25 = FieldlessEncoder

open class Model26

class Model26Alias : Model26()

typealias Encoder26 = FieldlessEncoder

// DefaultFactory's types.

/** The no-op native-ad callback of a screen (kind 10: the prompt tab). */
typealias CustomEventDispatcher = DefaultFactory

typealias KeyframeValue = com.airbnb.lottie.value.Keyframe<*>

/** Something that may hold nothing. */
interface Emptiable {
    fun isEmpty(): Boolean
}

/** The keyframes of an animated value, looked up by progress. */
interface KeyframeSource {
    fun isCachedAt(percentage: Float): Boolean

    fun hasChangedAt(percentage: Float): Boolean

    fun currentKeyframe(): KeyframeValue

    fun getDefaultFloat(): Float

    fun getUnitFloat(): Float
}

/** Turns a settings JSON into settings. */
interface SettingsParser {
    fun parseSettings(context: CustomEventDispatcher, json: org.json.JSONObject): SettingsData
}

/** Crash-report limits of a session. */
class SessionLimits(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int = 4)

/** Which crash data is collected. */
class FeatureFlags(@JvmField val collectReports: Boolean, @JvmField val collectAnrs: Boolean, @JvmField val collectBuildIds: Boolean)

/** Crash-reporting settings and when they expire. */
class SettingsData(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionLimits: SessionLimits,
    @JvmField val featureFlags: FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)

object DispatcherFactory {
    /** A coroutine dispatcher running on [executor]. */
    @JvmStatic
    fun fromExecutor(executor: Executor): kotlinx.coroutines.CoroutineDispatcher = executor.asCoroutineDispatcher()
}

/** Qualifies the background executor. */
@Retention(AnnotationRetention.RUNTIME)
annotation class BackgroundQualifier

/** Components created by DefaultFactory's kinds 3 and other. */
class ListComponent

class FallbackComponent
