/*
 * Puts off one static call into an advertising, attribution or login library until run executes.
 * It stores four values at construction and picks the call from an integer code. The fields are
 * set once and never reassigned here, so running the same instance again repeats the same call
 * with the same arguments. run casts the stored values to the parameter types the chosen call
 * expects, while codes 9 and 10 run a two-step sequence inline with their own exception handling.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.sdk.AppLovinPostbackListener
import com.applovin.sdk.AppLovinUserService
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1dSDK
import com.appsflyer.internal.AFi1gSDK
import com.appsflyer.internal.AFj1vSDK
import com.inmobi.media.R9
import com.ironsource.`j4$c`
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

/**
 * Deferred call into one of several SDK callbacks, picked by [opcode] and
 * invoked with the stored [target], [arg1] and [arg2].
 */
class RunnableDispatcher(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
    ,
    ): Runnable {

    /**
     * Any exception from the chosen call or from a failed cast goes on to whoever runs this
     * Runnable, except the exceptions caught inside codes 9 and 10.
     */
    override fun run() {
        // Codes 0 to 28 each map to one call. Every other value, negatives included, falls to the
        // else branch, so an unexpected code still makes a call instead of doing nothing.
        when (opcode) {
            // Casts to nullable types let a null field pass through as null. A non-null value of
            // the wrong type fails at the cast before the call begins.
            0 -> com.applovin.impl.a7.a.b(target as com.applovin.impl.a7.a?, arg1 as com.applovin.impl.a7?, arg2 as Exception?)
            1 -> com.inmobi.media.ab.c(target as String?, arg1 as Map<*, *>?, arg2 as com.inmobi.media.fb?)
            2 -> com.ironsource.ak.q(target as com.ironsource.ak?, arg1 as Activity?, arg2 as String?)
            3 -> com.ironsource.ak.z(target as com.ironsource.ak?, arg1 as LevelPlayAdError?, arg2 as LevelPlayAdInfo?)
            4 -> com.applovin.impl.sdk.network.b.f(target as com.applovin.impl.sdk.network.b?, arg1 as com.applovin.impl.sdk.network.d?, arg2 as AppLovinPostbackListener?)
            5 -> com.applovin.impl.ce.a.c(target as com.applovin.impl.ce.a?, arg1 as com.applovin.impl.ce?, arg2 as com.applovin.impl.ud?)
            6 -> AFb1tSDK.c(target as AFb1tSDK?, arg1 as Context?, arg2 as Intent?)
            7 -> AFd1dSDK.b(target as AFd1dSDK?, arg1 as Throwable?, arg2 as String?)
            8 -> AFj1vSDK.c(target as AFj1vSDK?, arg1 as AFi1gSDK?, arg2 as Runnable?)
            9 -> {
                // These casts are to non-null types, so a null target, arg1 or arg2 fails here,
                // outside the try block, and k is never reached.
                val activity = target as com.facebook.login.c
                val startRequest = arg1 as com.facebook.login.LoginClient.Request
                val state = arg2 as Bundle
                // If k throws FacebookException, s is not called with the bundle and is called once
                // with null and the exception instead. Any other exception escapes run.
                try {
                    activity.k(startRequest, state)
                    // This line runs only if k returns normally, and then s gets the same request
                    // and bundle with a null error.
                    activity.s(startRequest, state, null)
                } catch (e: com.facebook.FacebookException) {
                    activity.s(startRequest, null, e)
                }
            }

            10 -> {
                val dialog = target as com.facebook.login.c0
                val request = arg1 as com.facebook.login.LoginClient.Request
                val state = arg2 as Bundle
                // com.facebook.z is caught before FacebookException, so a z never reaches the
                // message-only handler and q receives the details of its request error. Any other
                // exception escapes run.
                try {
                    dialog.k(request, state)
                    dialog.r(request, state)
                } catch (e: com.facebook.z) {
                    // When k or r throws a z, q gets the request plus values read from the error
                    // held in its b field, instead of the exception message.
                    val facebookRequestError = e.b
                    dialog.q(request, facebookRequestError.f, facebookRequestError.c(), facebookRequestError.c.toString())
                } catch (e: com.facebook.FacebookException) {
                    dialog.q(request, null, e.message, null)
                }
            }

            11 -> com.applovin.impl.d5.c(target as com.applovin.impl.d5?, arg1 as List<*>?, arg2 as AdLoadCallback?)
            12 -> com.applovin.impl.d5.a(target as com.applovin.impl.d5?, arg1 as com.applovin.impl.sdk.ad.b?, arg2 as AdLoadCallback?)
            13 -> com.applovin.impl.fm.e(target as com.applovin.impl.fm?, arg1 as com.applovin.impl.zj?, arg2 as com.applovin.impl.yj.a?)
            14 -> com.applovin.impl.mediation.g.d(target as com.applovin.impl.mediation.g?, arg1 as String?, arg2 as Runnable?)
            15 -> com.applovin.impl.mediation.g.u(target as com.applovin.impl.mediation.g?, arg1 as com.applovin.impl.ge?, arg2 as Runnable?)
            16 -> com.applovin.impl.mediation.g.m(target as com.applovin.impl.mediation.g?, arg1 as com.applovin.impl.ge?, arg2 as Activity?)
            17 -> com.applovin.impl.gc.m(target as MaxAdReviewListener?, arg1 as String?, arg2 as MaxAd?)
            18 -> com.applovin.impl.h4.b(target as com.applovin.impl.h4?, arg1 as Activity?, arg2 as com.applovin.impl.h4.c?)
            19 -> com.applovin.impl.sdk.i.b(target as com.applovin.impl.sdk.i?, arg1 as AppLovinUserService.OnConsentDialogDismissListener?, arg2 as Activity?)
            // Unlike most codes, the first stored value here is the error and the ik instance
            // comes second, so the creator must fill the fields in that order.
            20 -> com.ironsource.ik.r(target as IronSourceError?, arg1 as com.ironsource.ik?, arg2 as LevelPlayAdInfo?)
            21 -> com.ironsource.ik.g(target as com.ironsource.ik?, arg1 as String?, arg2 as Activity?)
            22 -> `j4$c`.c(target as com.ironsource.j4?, arg1 as String?, arg2 as com.ironsource.j4.d?)
            23 -> com.inmobi.media.j5.a(target as com.inmobi.media.j5?, arg1 as R9?, arg2 as Context?)
            24 -> com.applovin.impl.kb.d(target as com.applovin.impl.kb?, arg1 as com.applovin.impl.sdk.ad.b?, arg2 as Runnable?)
            // No instance is stored for this code: target holds the Context, and the init request
            // and listener follow.
            25 -> com.ironsource.kk.d(target as Context?, arg1 as LevelPlayInitRequest?, arg2 as LevelPlayInitListener?)
            // arg1 is cast to a nullable boxed Long, while arg2 is passed on with no cast, so its
            // type is checked only by the called method.
            26 -> com.applovin.impl.sdk.m.b(target as com.applovin.impl.sdk.m?, arg1 as Long?, arg2)
            27 -> com.applovin.impl.mg.b(target as com.applovin.impl.mg?, arg1 as View?, arg2 as List<*>?)
            // Codes 27 and 28 cast target to the same type but differ in their other arguments: a
            // View with a list, or a String with a Runnable.
            28 -> com.applovin.impl.mg.c(target as com.applovin.impl.mg?, arg1 as String?, arg2 as Runnable?)
            else -> com.applovin.impl.n4.b(target as com.applovin.impl.n4?, arg1 as com.applovin.impl.j4?, arg2 as Activity?)
        }
    }
}
