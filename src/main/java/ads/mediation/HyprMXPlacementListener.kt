/*
 * Routes HyprMX placement callbacks, which identify ads only by placement name, to the matching
 * cached interstitial in AdCacheRegistry. Availability moves the ad from the fetching map to the
 * ready map, then completes its fetch with the ad. Unavailability removes the ad and completes the
 * fetch with NO_FILL. Display start, close and display-error callbacks look the ad up in the
 * fetching map and send the matching event.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementListener

/**
 * One listener for all HyprMX placements: finds the ad of a placement in the cache registry's
 * fetching ads, by placement name.
 */
object HyprMXPlacementListener : PlacementListener {
    private val cache = AdCacheRegistry.INSTANCE

    private fun adOf(placement: Placement) = cache.fetchingAds[placement.name] as HyprMXCachedInterstitialAd?

    override fun onAdAvailable(placement: Placement) {
        // Removal comes first, so a repeated availability callback for the same name finds nothing
        // and returns early.
        val ad = cache.fetchingAds.remove(placement.name) as HyprMXCachedInterstitialAd? ?: return
        cache.readyAds[placement.name] = ad
        ad.fetchFuture.set(DisplayableFetchResult(ad))
    }

    override fun onAdNotAvailable(placement: Placement) {
        val ad = cache.fetchingAds.remove(placement.name) as HyprMXCachedInterstitialAd? ?: return
        ad.fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, "HyprMX - no ad available")))
    }

    override fun onAdStarted(placement: Placement) {
        adOf(placement)?.adDisplay?.displayEventStream?.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onAdClosed(placement: Placement, finished: Boolean) {
        val ad = cache.fetchingAds.remove(placement.name) as HyprMXCachedInterstitialAd? ?: return
        ad.adDisplay.closeListener.set(true)
    }

    override fun onAdDisplayError(placement: Placement, error: String) {
        val ad = cache.fetchingAds.remove(placement.name) as HyprMXCachedInterstitialAd? ?: return
        // The HyprMX error string becomes the message of an INTERNAL_ERROR display result.
        ad.adDisplay.displayEventStream.sendEvent(
            DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, error, RequestFailure.INTERNAL))
        )
    }
}
