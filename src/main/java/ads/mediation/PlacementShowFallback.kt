/*
 * Runs with the result of a fallback lookup and always ends in exactly one showAd call on the
 * placement handler.
 */
package ads.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.offerwall.PlacementHandler

/**
 * Shows the fallback network result if there is one, otherwise hands back the original display.
 */
class PlacementShowFallback(
    private val placementHandler: PlacementHandler,
    private val fallbackCallback: () -> Unit,
    private val adDisplay: AdDisplay
) : (NetworkResult?) -> Unit {

    override fun invoke(fallback: NetworkResult?) {
        fallback?.let {
            // The fallback result goes through handleAdFilled together with fallbackCallback, and
            // the value it returns is what gets shown.
            placementHandler.showAd(
                placementHandler.handleAdFilled(
                    it,
                    fallbackCallback
                )
            )
        } ?: run {
            Logger.debug("PlacementShow - No available fallback to show")
            // With no fallback, the display given at construction is shown as it is.
            placementHandler.showAd(adDisplay)
        }
    }
}
