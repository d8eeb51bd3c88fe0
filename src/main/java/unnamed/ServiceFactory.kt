/*
 * Implements several callback and factory interfaces in one class, and its kind field picks what
 * create, getType, getAmount and onError do. The six shared instances cover kinds 0 to 5. The
 * companion's sendMappedEvent turns an EventMapping and two views into a parameter Bundle. It has
 * the kind-0 instance rewrite the bundle's _valueToSum entry as a number, then hands the bundle to
 * the Facebook SDK executor. configure fills an encoder registry, convertPoint reads a scaled
 * PointF from a ValueHolder, and createAdapter builds a BannerAdapter from request arguments.
 */
package unnamed

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import com.facebook.FacebookSdk
import com.google.android.gms.ads.rewarded.RewardItem
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.regex.Pattern

/**
 * kind is fixed at construction. Every method that switches on it falls to a default branch for
 * any value it does not list, so a new kind only needs code where it must behave differently.
 */
class ServiceFactory(val kind: Int) : EncoderConfigurator, InstallResultListener,
  MessageListener, PlatformAdapterFactory, BannerCallback,
  ValueConverter, RewardItem {
    /**
     * Shared instances, one per kind 0 to 5. sendMappedEvent uses KIND_ZERO only for
     * normalizeValueToSum, which never reads kind.
     */
    companion object {
        @JvmField
        val KIND_ZERO = ServiceFactory(0)
        @JvmField
        val KIND_ONE = ServiceFactory(1)
        @JvmField
        val KIND_TWO = ServiceFactory(2)
        @JvmField
        val KIND_THREE = ServiceFactory(3)
        @JvmField
        val KIND_FOUR = ServiceFactory(4)
        @JvmField
        val KIND_FIVE = ServiceFactory(5)

        /**
         * Builds the codeless event parameters for a mapping, normalizes them, and queues the
         * event on the SDK executor, so the caller returns before the runnable runs.
         */
        @JvmStatic
        fun sendMappedEvent(
          mapping: EventMapping,
          rootView: View,
          hostView: View,
        ) {
            // Returns early when ErrorHandler flags this class, so no parameters are built and
            // nothing is queued.
            if (ErrorHandler.isObjectCrashing(ServiceFactory::class.java)) {
                return
            }


            try {
                val logEvent: String = mapping.eventName
                val parameters = CodelessParameters.buildParameters(
                    mapping,
                    rootView,
                    hostView
                )

                // Must run before the executor call. The runnable receives this same Bundle, which
                // by then carries the numeric _valueToSum and the _is_fb_codeless marker.
                KIND_ZERO.normalizeValueToSum(parameters)

                FacebookSdk.getExecutor()
                  .execute(SwitchRunnable(15, logEvent, parameters))

            } catch (e: Throwable) {
                // Any Throwable from building, normalizing or queuing goes to ErrorHandler instead
                // of propagating to the view code that triggered the event.
                ErrorHandler.handleThrowable(ServiceFactory::class.java, e)
            }
        }
    }

    private fun reservedD() {
    }

    private fun reservedB() {
    }

    private fun reservedF() {
    }

    private fun reservedC() {
    }

    /**
     * Registers each encoder under both a model class and its alias class, so either class
     * resolves to the same encoder: 26 encoders, 52 registrations. A new model needs both lines.
     */
    override fun configure(registry: EncoderRegistry) {
        registry.registerEncoder(Model01::class.java, Encoder01)
        registry.registerEncoder(Model01Alias::class.java, Encoder01)
        registry.registerEncoder(Model02::class.java, Encoder02)
        registry.registerEncoder(Model02Alias::class.java, Encoder02)
        registry.registerEncoder(Model03::class.java, Encoder03)
        registry.registerEncoder(Model03Alias::class.java, Encoder03)
        registry.registerEncoder(Model04::class.java, Encoder04)
        registry.registerEncoder(Model04Alias::class.java, Encoder04)
        registry.registerEncoder(Model05::class.java, Encoder05)
        registry.registerEncoder(Model05Alias::class.java, Encoder05)
        registry.registerEncoder(Model06::class.java, Encoder06)
        registry.registerEncoder(Model06Alias::class.java, Encoder06)
        registry.registerEncoder(Model07::class.java, Encoder07)
        registry.registerEncoder(Model07Alias::class.java, Encoder07)
        registry.registerEncoder(Model08::class.java, Encoder08)
        registry.registerEncoder(Model08Alias::class.java, Encoder08)
        registry.registerEncoder(Model09::class.java, Encoder09)
        registry.registerEncoder(Model09Alias::class.java, Encoder09)
        registry.registerEncoder(Model10::class.java, Encoder10)
        registry.registerEncoder(Model10Alias::class.java, Encoder10)
        registry.registerEncoder(Model11::class.java, Encoder11)
        registry.registerEncoder(Model11Alias::class.java, Encoder11)
        registry.registerEncoder(Model12::class.java, Encoder12)
        registry.registerEncoder(Model12Alias::class.java, Encoder12)
        registry.registerEncoder(Model13::class.java, Encoder13)
        registry.registerEncoder(Model13Alias::class.java, Encoder13)
        registry.registerEncoder(Model14::class.java, Encoder14)
        registry.registerEncoder(Model14Alias::class.java, Encoder14)
        registry.registerEncoder(Model15::class.java, Encoder15)
        registry.registerEncoder(Model15Alias::class.java, Encoder15)
        registry.registerEncoder(Model16::class.java, Encoder16)
        registry.registerEncoder(Model16Alias::class.java, Encoder16)
        registry.registerEncoder(Model17::class.java, Encoder17)
        registry.registerEncoder(Model17Alias::class.java, Encoder17)
        registry.registerEncoder(Model18::class.java, Encoder18)
        registry.registerEncoder(Model18Alias::class.java, Encoder18)
        registry.registerEncoder(Model19::class.java, Encoder19)
        registry.registerEncoder(Model19Alias::class.java, Encoder19)
        registry.registerEncoder(Model20::class.java, Encoder20)
        registry.registerEncoder(Model20Alias::class.java, Encoder20)
        registry.registerEncoder(Model21::class.java, Encoder21)
        registry.registerEncoder(Model21Alias::class.java, Encoder21)
        registry.registerEncoder(Model22::class.java, Encoder22)
        registry.registerEncoder(Model22Alias::class.java, Encoder22)
        registry.registerEncoder(Model23::class.java, Encoder23)
        registry.registerEncoder(Model23Alias::class.java, Encoder23)
        registry.registerEncoder(Model24::class.java, Encoder24)
        registry.registerEncoder(Model24Alias::class.java, Encoder24)
        registry.registerEncoder(Model25::class.java, Encoder25)
        registry.registerEncoder(Model25Alias::class.java, Encoder25)
        registry.registerEncoder(Model26::class.java, Encoder26)
        registry.registerEncoder(Model26Alias::class.java, Encoder26)
    }

    /**
     * Returns a new empty TreeSet on each call, so callers never share one. It has no Comparator,
     * so its elements must be mutually comparable.
     */
    override fun construct(): Any {
        return TreeSet<Any>()
    }

    /**
     * Kind 2 gives a wrapped main executor and kind 4 gives a translation provider wrapper. Every
     * other kind gives a pair of two resolved dependencies.
     */
    override fun create(container: ComponentContainer): Any {
        when (kind) {
            // Looks up the value stored under the MainExecutor qualifier for Executor. The cast
            // throws ClassCastException if that value is not an Executor.
            2 -> return ExecutorFactory.wrap(container.getValue(QualifiedKey(MainExecutor::class.java, Executor::class.java)) as Executor)
            4 -> return TranslationProviderWrapper(
              TranslationItem::class.java,
              container.getProviderByClass(TranslationSource::class.java)
            )
            else -> {
                val dc = container
                return DependencyPair(
                  dc.get(FirstDependency::class.java),
                  dc.get(SecondDependency::class.java)
                )
            }
        }
    }

    /**
     * Reads a point according to the holder's next token and scales both coordinates by scale.
     * Unsupported tokens throw IllegalArgumentException.
     */
    @Throws(FileOperationException::class)
    override fun convertPoint(valueHolder: ValueHolder, scale: Float): PointF {
        val token = valueHolder.peek()
        val point: PointF
        // Tokens 1 and 3 take the same path through NumberConverter.readPoint.
        if (token == 1) {
            point = NumberConverter.readPoint(valueHolder, scale)
        } else if (token == 3) {
            point = NumberConverter.readPoint(valueHolder, scale)
        } else if (token != 7) {
            // Any token other than 1, 3 or 7 is rejected, with its description in the message.
            throw IllegalArgumentException(
              "Cannot convert json to point. Next token is "
                  + HashUtil.describeToken(token)
            )
        } else {
            // Reads x then y and multiplies each by scale. For example, 10.0 and 4.0 at scale 2
            // give PointF(20, 8).
            point = PointF(
              valueHolder.nextDouble()
                .toFloat() * scale, valueHolder.nextDouble()
                .toFloat() * scale
            )
            // Values after the first two are skipped, so the holder is left past all of them.
            while (valueHolder.hasNext()) {
                valueHolder.skipValue()
            }
        }
        return point
    }

    /**
     * Replaces the free-text _valueToSum string with a parsed double and marks the bundle as
     * codeless. Failures go to ErrorHandler.
     */
    fun normalizeValueToSum(parameters: Bundle) {
        if (ErrorHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val valueToSum = parameters.getString("_valueToSum")
            if (valueToSum != null) {
                var value = 0.0
                // Regex-extract the first number-like substring, then parse it with the app's locale
                val matcher = Pattern.compile(
                  "[-+]*\\d+([.,]\\d+)*([.,]\\d+)?",
                  Pattern.MULTILINE
                )
                  .matcher(valueToSum)
                // For "Total: USD 1,234.50 paid" the match is "1,234.50", and an English locale
                // parses it as 1234.5. Only the first match is used, and text with no digits
                // leaves the value at 0.0.
                if (matcher.find()) {
                    val valStr = matcher.group(0)
                    // The resources' locale is preferred. If reading it throws, or it is null, the
                    // default locale is used.
                    var fallbackLocale: Locale? = null
                    try {
                        // first try the locale of the application's resources
                        fallbackLocale = FacebookSdk.getApplicationContext().getResources()
                          .getConfiguration().locale
                    } catch (e: Exception) {
                        // ignored; the default locale is used below
                    }
                    try {
                        // fall back to the device's default locale
                        if (fallbackLocale == null) {
                            fallbackLocale = Locale.getDefault()
                        }
                        // NumberFormat.parse reads the longest prefix valid for the locale, so
                        // separators that locale does not accept end the number early instead of
                        // failing.
                        val num =
                          NumberFormat.getNumberInstance(fallbackLocale)
                            .parse(valStr)
                        value = num.toDouble()
                    } catch (e: ParseException) {
                        // unparsable text keeps the value at 0
                    }
                }
                // Overwrites the string under the same key with a double, which is 0.0 when
                // nothing was parsed.
                parameters.putDouble("_valueToSum", value)
            }
            // Set whenever this point is reached, whether or not the bundle had _valueToSum.
            parameters.putString("_is_fb_codeless", "1")
        } catch (e: Throwable) {
            ErrorHandler.handleThrowable(this, e)
        }
    }

    /**
     * Returns 1 for every kind.
     */
    override fun getAmount(): Int {
        when (kind) {
            10 -> return 1
            else -> return 1
        }
    }

    /**
     * Kind 10 reports an empty type, and every other kind returns the fixed type string.
     */
    override fun getType(): String {
        when (kind) {
            10 -> return ""
        }
        return "vungle"
    }

    /**
     * Unpacks the request arguments by cast. A context, name or listener of another type throws
     * ClassCastException before any adapter is built. The flag is passed through unchanged as the
     * callback.
     */
    override fun createAdapter(args: AdRequestArgs): AdPresenter {
        val callback = args.flag
        val ctx = args.context as Context
        val id = args.name as String
        val listener = args.listener as AdListener
        return BannerAdapter(
          ctx,
          id,
          listener,
          callback
        )
    }

    /**
     * No kind reacts to the error; kind 8 only returns early.
     */
    override fun onError(adError: String) {
        when (kind) {
            8 -> return
        }
    }

    /**
     * No kind acts on an impression.
     */
    override fun onAdImpression() {
        when (kind) {
        }
    }

    /**
     * No kind acts on a load.
     */
    override fun onAdLoaded() {
        when (kind) {
        }
    }
}
