package unnamed

/**
 * The markup is kept as given and is passed on only after a successful load.
 */
class AdLoadCallback2(private val ad: os, private val markup: String) :
    c9 {

    // Reports the load failure back to the ad
    override fun onFailure(error: f15) {
        ad.onLoadFailure(ad, error)
    }

    // Marks the ad as loaded, then reports the successful load
    override fun onSuccess(advertisement: fa) {
        ad.onAdLoaded(advertisement)
        ad.onLoadSuccess(ad, markup)
    }
}
