/*
 * Holds four untyped values that take a type only through casts at each entry point, so a value of
 * the wrong type throws ClassCastException when that entry is called. cancelAnimation treats the
 * first value as a View, clears its animation, ends its view transition in the ViewGroup read from
 * the second value, calls a() on the third, then logs. The two a overloads cast the same four
 * values to other types, in a different slot order, and pass them to static calls on
 * com.applovin.impl.x.
 */
package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity

class AnimationCancelAction (

    val view: Any,
    val fragment: Any,
    val animationInfo: Any,
    val operation: Any

) : CancelCallback, com.applovin.impl.r.b, com.applovin.impl.ec.a {

    override fun cancelAnimation()  {

        val fragment = fragment as androidx.fragment.app.f
        val animationInfo = animationInfo as androidx.fragment.app.d
        val operation = operation as androidx.fragment.app.a0
        val view = view as View
        view.clearAnimation()
        val container: ViewGroup = fragment.a
        container.endViewTransition(view)
        animationInfo.a()
        // Level 2 is Log.VERBOSE, matching Log.v, so the message is built only when verbose
        // logging is on for this tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation $operation has been cancelled.")
        }

    }

    override fun a(activity: Activity) {

        com.applovin.impl.x.b(
            view as com.applovin.impl.dc, fragment as com.applovin.impl.z,
            animationInfo as com.applovin.impl.a0,
            operation as com.applovin.impl.sdk.j,
            activity as MaxDebuggerAdUnitDetailActivity
        )

    }

    override fun a(error: com.applovin.impl.lb, ad: com.applovin.impl.dc) {

        com.applovin.impl.x.c(
            view as com.applovin.impl.x, fragment as com.applovin.impl.sdk.j,
            animationInfo as com.applovin.impl.z,
            operation as com.applovin.impl.a0,
            error, ad
        )

    }


}
