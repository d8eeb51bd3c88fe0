package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.LruCache
import androidx.appcompat.widget.ThemeUtils
import androidx.core.graphics.ColorUtils

// Component-container and appcompat tint types of DependencyContainer (short names as they were
// shrunk in the app).

/** A container of components: a get, providers, a deferred, a set (a..g). */
interface ne0 {
    fun a(cls: Class<*>?): Any?

    fun b(key: yi3?): bi3?

    fun c(key: yi3?): bi3?

    fun d(key: yi3?): Any?

    fun e(key: yi3?): Set<*>?

    fun f(cls: Class<*>?): bi3?

    fun g(key: yi3?): o83?
}

/** A component type, optionally qualified by an annotation. */
class yi3(@JvmField val qualifier: Class<*>, @JvmField val type: Class<*>) {
    override fun equals(other: Any?): Boolean = other is yi3 && other.type == type && other.qualifier == qualifier

    override fun hashCode(): Int = type.hashCode() * 1000003 xor qualifier.hashCode()

    override fun toString(): String =
        if (qualifier == Unqualified::class.java) type.name else "@" + qualifier.name + " " + type.name

    /** Marks a type without qualifier. */
    annotation class Unqualified

    companion object {
        @JvmStatic
        fun a(cls: Class<*>?): yi3 = yi3(Unqualified::class.java, cls!!)
    }
}

typealias QualifiedKey = yi3

/** Provides a component on demand. */
fun interface bi3 {
    fun get(): Any?
}

/** A component that becomes available later. */
interface o83

/** Publishes events to subscribers. */
interface hi3

/** The publisher handed to components that may not publish. */
class hr3 : hi3

/** A component asked for a dependency it did not declare. */
class s10(message: String) : RuntimeException(message)

/** Device state of a crash report. */
class dq(
    @JvmField val batteryLevel: Double?,
    @JvmField val batteryVelocity: Int?,
    @JvmField val proximityOn: Boolean?,
    @JvmField val orientation: Int?,
    @JvmField val ramUsed: Long?,
    @JvmField val diskUsed: Long?,
)

/** Theme colours and view state sets. */
object bj4 {
    @JvmField val b = intArrayOf(-android.R.attr.state_enabled)
    @JvmField val c = intArrayOf(android.R.attr.state_focused)
    @JvmField val d = intArrayOf(android.R.attr.state_pressed)
    @JvmField val e = intArrayOf(android.R.attr.state_checked)
    @JvmField val f = IntArray(0)

    /** The theme's colour for [attr] in its disabled state. */
    @JvmStatic
    fun b(attr: Int, context: Context): Int = ThemeUtils.getDisabledThemeAttrColor(context, attr)

    /** The theme's colour for [attr]. */
    @JvmStatic
    fun c(attr: Int, context: Context): Int = ThemeUtils.getThemeAttrColor(context, attr)

    /** The theme's colour list for [attr], or null. */
    @JvmStatic
    fun d(attr: Int, context: Context): android.content.res.ColorStateList? = ThemeUtils.getThemeAttrColorStateList(context, attr)
}

/** Colour filters for tinting drawables. */
object zh {
    @JvmField
    val b: PorterDuff.Mode = PorterDuff.Mode.SRC_IN

    private val cache = jo3(6)

    @JvmStatic
    fun c(color: Int, mode: PorterDuff.Mode): PorterDuffColorFilter {
        val key = (color + 31) * 31 + mode.hashCode()
        return cache.get(key) ?: PorterDuffColorFilter(color, mode).also { cache.put(key, it) }
    }
}

/** A cache of colour filters. */
class jo3(maxSize: Int) : LruCache<Int, PorterDuffColorFilter>(maxSize)

object pb0 {
    /** [foreground] drawn over [background]. */
    @JvmStatic
    fun c(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)
}

/** Loads drawables by id. */
interface qq3 {
    fun e(context: Context, id: Int): Drawable
}

// Named accessors of the container.
fun DependencyContainer.get(cls: Class<*>): Any? = a(cls)

fun DependencyContainer.getValue(key: yi3): Any? = d(key)

fun DependencyContainer.getProviderByClass(cls: Class<*>): bi3? = f(cls)
