/*
 * Relays ad playback callbacks to the ad's listener on the UI thread and times each lifecycle
 * phase. Each callback posts an AdEventTask, or a SwitchRunnable on failure, through
 * mj4.runOnUiThread, and the companion's dispatch methods call the ad's adListener, doing nothing
 * when it is null. The phase metrics form a chain: onAdStart ends show-to-present and starts
 * present-to-display, onAdImpression ends that one and starts display-to-click, and onAdClick ends
 * that one. The chain only measures correctly if start, impression and click arrive in that order.
 */
package unnamed

// The number passed to AdEventTask selects which listener callback it dispatches.
class AdListenerRelay(private val ad: ht) : ga {
    override fun onAdStart(placementId: String?) {
        ad.signalManager.increaseSessionDepthCounter()
        // Show-to-present is closed and logged before present-to-display starts, so the two
        // intervals never overlap.
        ad.showToPresentMetric.markEnd()
        ke.logMetric(
            ad.showToPresentMetric,
            ad.placementId,
            ad.creativeId, ad.eventId,
        )
        ad.presentToDisplayMetric.markStart()
        mj4.runOnUiThread(AdEventTask(ad, 0))
    }

    override fun onAdEnd(placementId: String?) {
        mj4.runOnUiThread(AdEventTask(ad, 3))
    }

    override fun onAdRewarded(placementId: String?) {
        mj4.runOnUiThread(AdEventTask(ad, 4))
    }

    override fun onAdLeftApplication(placementId: String?) {
        mj4.runOnUiThread(AdEventTask(ad, 1))
    }

    override fun onAdClick(placementId: String?) {
        mj4.runOnUiThread(AdEventTask(ad, 2))

        // The click is dispatched first, then display-to-click is closed; it was started in
        // onAdImpression.
        ad.displayToClickMetric.markEnd()
        ke.logMetric(
            ad.displayToClickMetric,
            ad.placementId,
            ad.creativeId, ad.eventId,
        )
    }

    override fun onAdImpression(placementId: String?) {
        mj4.runOnUiThread(AdEventTask(ad, 5))

        ad.presentToDisplayMetric.markEnd()
        ke.logMetric(
            ad.presentToDisplayMetric,
            ad.placementId,
            ad.creativeId, ad.eventId,
        )

        ad.displayToClickMetric.markStart()
    }

    override fun onFailure(error: f15) {
        // Failures use a SwitchRunnable with code 9, which carries the error; the other events use
        // AdEventTask.
        mj4.runOnUiThread(SwitchRunnable(9, ad, error));

        // Only show-to-fail is closed here; any metric still started stays open.
        ad.showToFailMetric.markEnd()
        ke.logMetric(
            ad.showToFailMetric,
            ad.placementId,
            ad.creativeId, ad.eventId,
        )
    }

    companion object {
        fun dispatchAdEnd(ad: ht) {
            ad.adListener?.onAdEnd(ad)
        }

        fun dispatchFailure(ad: ht, error: f15) {
            ad.adListener?.onAdFailedToPlay(ad, error)
        }

        fun dispatchAdClick(ad: ht) {
            ad.adListener?.onAdClicked(ad)
        }

        fun dispatchAdImpression(ad: ht) {
            ad.adListener?.onAdImpression(ad)
        }

        fun dispatchAdLeftApplication(ad: ht) {
            ad.adListener?.onAdLeftApplication(ad)
        }

        fun dispatchAdRewarded(ad: ht) {
            val listener = ad.adListener
            // Only a listener that is also a ws3 receives the reward; any other listener gets no
            // callback.
            if (listener is ws3) {
                val rewardedListener = listener
                rewardedListener.onAdRewarded(ad)
            }
        }

        fun dispatchAdStart(ad: ht) {
            ad.adListener?.onAdStart(ad)
        }
    }
}
