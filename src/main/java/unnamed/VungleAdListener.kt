/*
 * Adapts the ad player's playback callbacks to a VungleInterstitialAd. Each callback may update
 * the ad's internal state, forwards the event to the ad's listener on the UI thread, and closes or
 * opens timing metrics. The metrics form a chain: show-to-present ends at start,
 * present-to-display runs from start to impression, display-to-click runs from impression to
 * click, and show-to-fail ends on failure. Each metric is logged with the placement, creative and
 * event ids.
 */
package unnamed

import org.jetbrains.annotations.NotNull

class VungleAdListener(private val interstitial: VungleInterstitialAd, private val placementId: String) :
    PlayAdCallback {
    override fun onAdRewarded(id: String?) {

    }

    override fun onAdStart(id: String?) {
        interstitial.adInternal.setAdState(AdStateEnum.PLAYING)
        interstitial.signalManager.increaseSessionDepthCounter()

        // Playback has begun, so the show-to-present span is closed and logged, and the
        // present-to-display span starts.
        interstitial.showToPresentMetric.markEnd()
        MetricReporter.logMetric(
            interstitial.showToPresentMetric, placementId, interstitial.creativeId,
            interstitial.eventId
        )

        interstitial.presentToDisplayMetric.markStart()
        // The listener is read inside the posted block, so if it is null when the block runs, the
        // event is dropped.
        UiThreadUtil.runOnUiThread {
            interstitial.adListener?.onAdStart(interstitial)
        }
    }

    override fun onAdEnd(id: String?) {
        interstitial.adInternal.setAdState(AdStateEnum.FINISHED)
        UiThreadUtil.runOnUiThread {
            interstitial.adListener?.onAdEnd(interstitial)
        }
    }

    override fun onAdClick(id: String?) {
        UiThreadUtil.runOnUiThread {
            interstitial.adListener?.onAdClicked(interstitial)
        }

        interstitial.displayToClickMetric.markEnd()
        MetricReporter.logMetric(
            interstitial.displayToClickMetric, placementId, interstitial.creativeId,
            interstitial.eventId
        )
    }

    override fun onAdLeftApplication(id: String?) {
        UiThreadUtil.runOnUiThread {
            interstitial.adListener?.onAdLeftApplication(interstitial)
        }
    }

    override fun onFailure(@NotNull error: AdPlayError) {
        interstitial.adInternal.setAdState(AdStateEnum.ERROR)
        UiThreadUtil.runOnUiThread {
            interstitial.adListener?.onAdFailedToPlay(interstitial, error)
        }

        interstitial.showToFailMetric.markEnd()
        MetricReporter.logMetric(interstitial.showToFailMetric, placementId, interstitial.creativeId, interstitial.eventId)
    }

    override fun onAdImpression(id: String?) {
        UiThreadUtil.runOnUiThread {
            interstitial.adListener?.onAdImpression(interstitial)
        }

        interstitial.presentToDisplayMetric.markEnd()
        MetricReporter.logMetric(
            interstitial.presentToDisplayMetric, placementId, interstitial.creativeId,
            interstitial.eventId
        )
        // The display-to-click span starts only at impression, so a click's logged time is
        // measured from display.
        interstitial.displayToClickMetric.markStart()
    }

    companion object {
        /** Tells the interstitial's listener that playing failed. */
        @JvmStatic
        fun callOnFailure(ad: VungleInterstitialAd, error: AdPlayError) {
            // Unlike onFailure, this calls the listener on the caller's thread and neither changes
            // the ad state nor logs a metric.
            ad.adListener?.onAdFailedToPlay(ad, error)
        }
    }
}
