/*
 * Listens for deeplink clicks and sends every tracking URL the current advertisement lists for
 * that click, through the bridge.
 */
package unnamed

class DeeplinkTpatListener(
    private val controller: DeeplinkController,
    private val tpatSender: WebViewBridge
) : DeeplinkClickListener {

    override fun onDeeplinkClick(clicked: Boolean) {
        controller.advertisement
            ?.getTpatUrls("deeplink.click", clicked.toString())
            ?.forEach { url -> tpatSender.sendTpat(url, controller.executor) }
    }
}
