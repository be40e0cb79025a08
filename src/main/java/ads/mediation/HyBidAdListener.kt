/*
 * Bridges HyBid's view listener to HyBidCachedBannerAd. A successful load makes the cached ad
 * itself the fetch result, and impressions count as billable.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.views.HyBidAdView

/**
 * Completes a HyBid banner's fetch and forwards its impression and clicks.
 */
class HyBidAdListener(private val cachedAd: HyBidCachedBannerAd, private val renderListener: HyBidRenderListener) : HyBidAdView.Listener {
    private var adView: HyBidAdView? = null

    fun setAdView(view: HyBidAdView) {
        adView = view
    }

    override fun onAdLoaded() {
        cachedAd.fetchFuture.set(DisplayableFetchResult(cachedAd))
    }

    override fun onAdLoadFailed(error: Throwable) {
        // Every load failure is reported as NO_FILL, carrying the throwable's message, which may
        // be null.
        cachedAd.fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, error.message)))
    }

    override fun onAdImpression() {
        cachedAd.adDisplay.billableImpressionListener.set(true)
    }

    /**
     * Each click sends one true event on the cached ad's click stream.
     */
    override fun onAdClick() = cachedAd.adDisplay.clickEventStream.sendEvent(true)
}
