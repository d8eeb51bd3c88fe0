/*
 * Holds one call that takes an int until run executes it. kind selects the method that receives
 * arg, and target is cast to the type that method needs only at that moment.
 */
package unnamed

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior

class IntDispatchRunnable(val target: Any, val arg: Int, val kind: Int) : Runnable {
    /**
     * This constructor fixes kind at 9, so run passes arg and target to u.b in that order.
     */
    constructor(
        arg: Int,
        target: com.inmobi.media.k1,
    ) : this(target, arg, 9)

    override fun run() {
        // Kinds outside 0 to 9 fall to v1.z, so target must then be a v1; any target of the wrong
        // type fails with ClassCastException when run executes.
        when (kind) {
            0 -> MaxAdPlacer.a(target as MaxAdPlacer, arg)
            1 -> (target as ViewHolderBinder).bind(arg)
            2 -> (target as FontCallback).onFontRetrievalFailed(arg)
            3 -> (target as SideSheetBehavior<*>).state = arg
            4 -> com.applovin.impl.adview.a.s(target as com.applovin.impl.adview.a, arg)
            5 -> com.applovin.impl.sdk.f.b(target as com.applovin.impl.sdk.f.a, arg)
            6 -> com.inmobi.media.j5.a(target as com.inmobi.media.j5, arg)
            7 -> com.inmobi.media.q5.a(target as com.inmobi.media.q5, arg)
            8 -> com.applovin.impl.tb.c(target as com.applovin.impl.tb, arg)
            9 -> com.inmobi.media.u.b(arg, (target as com.inmobi.media.k1))
            else -> com.inmobi.media.v1.z((target as com.inmobi.media.v1), arg)
        }
    }
}
