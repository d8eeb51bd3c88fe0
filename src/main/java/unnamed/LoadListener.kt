/*
 * Stores a loaded native ad in a shared reference the caller can read later, and passes a string
 * callback on together with that reference.
 */
package unnamed

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

/**
 * Stores a loaded native ad in [resultRef].
 */
class LoadListener(@JvmField val resultRef: Ref.ObjectRef<NativeAd>) :
    NativeAd.OnNativeAdLoadedListener, com.ironsource.mediationsdk.p.c {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        resultRef.element = nativeAd
    }

    override fun a(value: String?) {
        com.ironsource.wq.b(resultRef, value)
    }
}
