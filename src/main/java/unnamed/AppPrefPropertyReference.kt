/*
 * Exposes one of two AppPref settings as a mutable property reference and reads and writes it
 * through the receiver. With switchingId 0 the reference names the boolean display flag and
 * get/set use it; with 1 it names the float font size.
 */
package unnamed

import com.talsania.aiassistant.ui.services.pref.AppPref
import kotlin.jvm.internal.MutablePropertyReference0Impl

class AppPrefPropertyReference(receiver: AppPref, private val switchingId: Int) :
    MutablePropertyReference0Impl(
        receiver,
        AppPref::class.java,
        when (switchingId) {
            1 -> "resultWindowFontSize"
            else -> "displaySelectedTextOnResultWindow"
        },
        when (switchingId) {
            1 -> "getResultWindowFontSize()F"
            else -> "getDisplaySelectedTextOnResultWindow()Z"
        },
        0
    ) {

    override fun get(): Any? =
        when (switchingId) {
            0 -> (receiver as AppPref).displaySelectedTextOnResultWindow
            else -> (receiver as AppPref).resultWindowFontSize
        }


    // A font-size write accepts any Number, so an Int 14 is stored as 14.0f.
    override fun set(value: Any?) {
        when (switchingId) {
            0 -> (receiver as AppPref).displaySelectedTextOnResultWindow = value as Boolean
            else -> (receiver as AppPref).resultWindowFontSize = (value as Number).toFloat()
        }
    }
}
