/*
 * Holds six untyped fields, and several unrelated operations cast them to whatever type each one
 * needs, so what the fields hold decides which methods can run. The lookups a–g check a key
 * against one declared set, then hand the request to providerFactory as an ne0, or throw s10
 * naming the undeclared form. build reads the same fields as boxed numbers and a flag to make a
 * dq. invokeWithArgs reads them as a class and methods for a reflective call chain, and
 * getTintList reads three of them as drawable id arrays. The companion adds helpers for id lookup,
 * color filters, button tint lists and a layered star drawable.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.anywhere.ai.R
import java.lang.reflect.Method

class DependencyContainer : ne0 {
    @JvmField
    var declaredDependencies: Any? = null

    @JvmField
    var intDependencies: Any? = null

    @JvmField
    var deferredDependencies: Any? = null

    @JvmField
    var setDependencies: Any? = null

    @JvmField
    var providerIds: Any? = null

    @JvmField
    var providerFactory: Any? = null

    /**
     * The class becomes a key through yi3.a and must be in declaredDependencies. When the class is
     * hi3, the provided value must cast to hi3, but a fresh hr3 is returned instead of it.
     */
    override fun a(cls: Class<*>?): Any? {
        val key = yi3.a(cls)
        if (!(declaredDependencies as Set<Any?>).contains(key)) {
            throw s10("Attempting to request an undeclared dependency " + cls + ".")
        }
        val value = (providerFactory as ne0).a(cls)
        if (cls != hi3::class.java) {
            return value
        }
        value as hi3
        return hr3()
    }

    /**
     * Only keys in providerIds pass; the set-provider request goes to providerFactory.
     */
    override fun b(key: yi3?): bi3? {
        if (!(providerIds as Set<Any?>).contains(key)) {
            throw s10("Attempting to request an undeclared dependency Provider<Set<" + key + ">>.")
        }
        return (providerFactory as ne0).b(key)
    }

    /**
     * Checks against intDependencies; f also comes through here, so both share that declared set.
     */
    override fun c(key: yi3?): bi3? {
        if (!(intDependencies as Set<Any?>).contains(key)) {
            throw s10("Attempting to request an undeclared dependency Provider<" + key + ">.")
        }
        return (providerFactory as ne0).c(key)
    }

    /**
     * Checks the same declaredDependencies set as a, but takes a ready key and returns the
     * factory's value unchanged.
     */
    override fun d(key: yi3?): Any? {
        if (!(declaredDependencies as Set<Any?>).contains(key)) {
            throw s10("Attempting to request an undeclared dependency " + key + ".")
        }
        return (providerFactory as ne0).d(key)
    }

    /**
     * Only keys in setDependencies may ask for a set of values.
     */
    override fun e(key: yi3?): Set<*>? {
        if (!(setDependencies as Set<Any?>).contains(key)) {
            throw s10("Attempting to request an undeclared dependency Set<" + key + ">.")
        }
        return (providerFactory as ne0).e(key)
    }

    /**
     * Turns the class into a key and reuses c, so the Provider check and its message apply.
     */
    override fun f(cls: Class<*>?): bi3? {
        return c(yi3.a(cls))
    }

    /**
     * Deferred requests need the key in deferredDependencies.
     */
    override fun g(key: yi3?): o83? {
        if (!(deferredDependencies as Set<Any?>).contains(key)) {
            throw s10("Attempting to request an undeclared dependency Deferred<" + key + ">.")
        }
        return (providerFactory as ne0).g(key)
    }

    /**
     * Five fields must be non-null, and each one missing adds its name with a leading space, so
     * one exception lists them all: with proximityOn and diskUsed null the message is "Missing
     * required properties: proximityOn diskUsed". declaredDependencies is not checked and may
     * reach dq as null. A field holding another type fails its cast with ClassCastException.
     */
    fun build(): dq {
        var str = ""
        if (intDependencies as Int? == null) {
            str = " batteryVelocity"
        }
        if (deferredDependencies as Boolean? == null) {
            str = str + " proximityOn"
        }
        if (setDependencies as Int? == null) {
            str = str + " orientation"
        }
        if (providerIds as Long? == null) {
            str = str + " ramUsed"
        }
        if (providerFactory as Long? == null) {
            str = str + " diskUsed"
        }
        // str is only non-empty when at least one check above added a name.
        if (str.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + str)
        }
        return dq(
            declaredDependencies as Double?,
            intDependencies as Int?,
            deferredDependencies as Boolean?,
            setDependencies as Int?,
            providerIds as Long?,
            providerFactory as Long?
        )
    }

    /**
     * Class-based form of g, with the same deferredDependencies check.
     */
    fun getDeferredByClass(cls: Class<*>?): o83? {
        return g(yi3.a(cls))
    }

    // Reflective chain: a static call, then calls passing the product type and the list, then a final call.
    fun invokeWithArgs(productType: ProductType2, list: List<*>?): Any? {
        // This cast sits outside the try, so a wrong type here throws to the caller even when
        // ErrorHandler is disabled.
        val targetClass = intDependencies as Class<*>
        // When ErrorHandler reports this instance disabled, nothing is invoked.
        if (ErrorHandler.isDisabled(this)) {
            return null
        }
        return try {
            // First step: the method in deferredDependencies is called with a null receiver, that
            // is, as a static call on declaredDependencies. A null result from any step ends the
            // chain with null.
            val created = CoroutineScopes.invokeMethod(
                declaredDependencies as Class<*>,
                null,
                deferredDependencies as Method
            )
                ?: return null
            // Each result becomes the receiver of the next call on targetClass; the product type
            // is passed to the method in setDependencies.
            val withType = CoroutineScopes.invokeMethod(
                targetClass,
                created,
                setDependencies as Method,
                productType.type
            )
                ?: return null
            // The list is passed on as is, so a null list reaches the method in providerIds.
            val withList = CoroutineScopes.invokeMethod(
                targetClass,
                withType,
                providerIds as Method,
                list
            )
                ?: return null
            CoroutineScopes.invokeMethod(
                targetClass,
                withList,
                providerFactory as Method
            )
        } catch (throwable: Throwable) {
            // Any Throwable from the chain, including a bad cast inside the try, is reported and
            // turned into null.
            ErrorHandler.report(this, throwable)
            null
        }
    }

    /**
     * Fixed drawable ids are matched first, and the two spinner ids map to abc_tint_spinner. Other
     * ids are looked up in intDependencies, then providerIds, then providerFactory, and the first
     * array that holds the id wins. The seekbar thumb comes last, and any other id gives null.
     */
    fun getTintList(id: Int, context: Context): ColorStateList? {
        return if (id == R.drawable.abc_edit_text_material) {
            ColorResolver.getColorStateList(context, R.color.abc_tint_edittext)
        } else if (id == R.drawable.abc_switch_track_mtrl_alpha) {
            ColorResolver.getColorStateList(context, R.color.abc_tint_switch_track)
        } else if (id == R.drawable.abc_switch_thumb_material) {
            // ColorStateList picks the first state set that matches, so the order of the three
            // entries decides which color shows.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = bj4.d(R.attr.colorSwitchThumbNormal, context)
            // A stateful thumb color from the theme gives its own color for state bj4.b and its
            // default color for bj4.f. Otherwise the plain colorSwitchThumbNormal values are
            // resolved through bj4.b and bj4.c.
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = bj4.b
                colors[0] = thumbColors.getColorForState(states[0], 0)
                states[1] = bj4.e
                colors[1] =
                    bj4.c(R.attr.colorControlActivated, context)
                states[2] = bj4.f
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = bj4.b
                colors[0] = bj4.b(R.attr.colorSwitchThumbNormal, context)
                states[1] = bj4.e
                colors[1] =
                    bj4.c(R.attr.colorControlActivated, context)
                states[2] = bj4.f
                colors[2] =
                    bj4.c(R.attr.colorSwitchThumbNormal, context)
            }
            ColorStateList(states, colors)
        } else if (id == R.drawable.abc_btn_default_mtrl_shape) {
            createColorStateList(
                bj4.c(R.attr.colorButtonNormal, context),
                context
            )
        } else if (id == R.drawable.abc_btn_borderless_material) {
            // Borderless buttons pass 0 as the base color, so the last state of the built list is
            // 0.
            createColorStateList(0, context)
        } else if (id == R.drawable.abc_btn_colored_material) {
            createColorStateList(
                bj4.c(R.attr.colorAccent, context),
                context
            )
        } else {
            // The spinner ids skip the three array lookups and go straight to abc_tint_spinner
            // below.
            if (id != R.drawable.abc_spinner_mtrl_am_alpha && id != R.drawable.abc_spinner_textfield_background_material) {
                if (containsId(
                        id,
                        intDependencies as IntArray
                    )
                ) {
                    return bj4.d(
                        R.attr.colorControlNormal,
                        context
                    )
                }
                if (containsId(
                        id,
                        providerIds as IntArray
                    )
                ) {
                    return ColorResolver.getColorStateList(
                        context,
                        R.color.abc_tint_default
                    )
                }
                if (containsId(
                        id,
                        providerFactory as IntArray
                    )
                ) {
                    return ColorResolver.getColorStateList(
                        context,
                        R.color.abc_tint_btn_checkable
                    )
                }
                return if (id == R.drawable.abc_seekbar_thumb_material) {
                    ColorResolver.getColorStateList(context, R.color.abc_tint_seek_thumb)
                } else null
            }
            return ColorResolver.getColorStateList(context, R.color.abc_tint_spinner)
        }
    }

    companion object {
        @JvmField
        var instance: DependencyContainer? = null

        @JvmField
        val defaultEntry = jo3(9)

        @JvmStatic
        fun containsId(id: Int, ids: IntArray): Boolean {
            for (i in ids) {
                if (i == id) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun applyColorFilter(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // mutate() stops the filter from reaching other drawables that share this one's
            // constant state, and a null mode falls back to zh.b.
            drawable.mutate().colorFilter = zh.c(color, mode ?: zh.b)
        }

        @JvmStatic
        fun createColorStateList(baseColor: Int, context: Context): ColorStateList {
            val states = arrayOf<IntArray?>(
                bj4.b,
                bj4.d,
                bj4.c,
                bj4.f
            )
            val colors = IntArray(states.size)
            val highlightColor = bj4.c(R.attr.colorControlHighlight, context)
            colors[0] = bj4.b(R.attr.colorButtonNormal, context)
            colors[1] = pb0.c(highlightColor, baseColor)
            colors[2] = pb0.c(highlightColor, baseColor)
            colors[3] = baseColor
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun createRatingDrawable(
            drawableManager: qq3,
            context: Context,
            sizeRes: Int
        ): LayerDrawable {
            // The dimension resource sets both the width and height of every star bitmap.
            val dimensionPixelSize = context.resources.getDimensionPixelSize(sizeRes)
            val starDrawable = drawableManager.e(context, R.drawable.abc_star_black_48dp)
            val halfStarDrawable = drawableManager.e(context, R.drawable.abc_star_half_black_48dp)
            val baseDrawable: BitmapDrawable
            val tiledDrawable: BitmapDrawable
            // A star that is already a BitmapDrawable of exactly the target size is reused. Any
            // other drawable is drawn into a new square ARGB_8888 bitmap of that size.
            if (starDrawable is BitmapDrawable && starDrawable.intrinsicWidth == dimensionPixelSize && starDrawable.intrinsicHeight == dimensionPixelSize) {
                baseDrawable = starDrawable
                // The tiled copy shares the bitmap but is its own drawable, so the tile mode set
                // below leaves the base layer alone.
                tiledDrawable = BitmapDrawable(baseDrawable.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(
                    dimensionPixelSize,
                    dimensionPixelSize,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                starDrawable.draw(canvas)
                baseDrawable = BitmapDrawable(bitmap)
                tiledDrawable = BitmapDrawable(bitmap)
            }
            // Repeating along X turns one star into a row that fills the layer's width.
            tiledDrawable.setTileModeX(Shader.TileMode.REPEAT)
            val halfDrawable: BitmapDrawable =
                if (halfStarDrawable is BitmapDrawable && halfStarDrawable.intrinsicWidth == dimensionPixelSize && halfStarDrawable.intrinsicHeight == dimensionPixelSize) {
                    halfStarDrawable
                } else {
                    val bitmap =
                        Bitmap.createBitmap(
                            dimensionPixelSize,
                            dimensionPixelSize,
                            Bitmap.Config.ARGB_8888
                        )
                    val canvas = Canvas(bitmap)
                    halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                    halfStarDrawable.draw(canvas)
                    BitmapDrawable(bitmap)
                }
            // The layer order, background then secondary progress then progress, lines up with the
            // standard ids set next, which progress-style views use to find each layer.
            val layerDrawable = LayerDrawable(arrayOf<Drawable?>(baseDrawable, halfDrawable, tiledDrawable))
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }
    }
}
