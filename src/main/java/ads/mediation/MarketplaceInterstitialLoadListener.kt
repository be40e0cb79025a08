package ads.mediation

import ads.marketplace.Ad
import ads.marketplace.AdLoadError
import ads.marketplace.InterstitialAd
import ads.marketplace.InterstitialLoadListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class MarketplaceInterstitialLoadListener(
    private val cachedInterstitialAd: MarketplaceCachedInterstitialAd,
    private val result: SettableFuture<DisplayableFetchResult>
): InterstitialLoadListener{
    /**
     * The cached ad is filled before the future is set, so waiters on the result always see the
     * loaded ad. A non-InterstitialAd fails the cast before the future is set.
     */
    override fun onAdLoaded(ad: Ad) {
        cachedInterstitialAd.marketplaceAd = ad as InterstitialAd
        result.set(DisplayableFetchResult(cachedInterstitialAd))
    }

    /**
     * The future is completed on failure too, carrying the mapped request failure and the error
     * message.
     */
    override fun onAdLoadFailed(adLoadError: AdLoadError) {
        Logger.error("MarketplaceInterstitialLoadListener - Failed to load Interstitial Ad from Fyber Marketplace. Error: $adLoadError")
        val requestFailure = FailureMapper.toRequestFailure(adLoadError)
        val fetchFailure = FetchFailure(requestFailure, adLoadError.errorMessage())
        result.set(DisplayableFetchResult(fetchFailure))
    }

}
