/*
 * Completes a rewarded ad's fetch future from Marketplace load callbacks, attaching the loaded ad
 * on success or a mapped failure on error.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import marketplace.Ad
import marketplace.AdLoadError
import marketplace.LoadListener
import marketplace.RewardedAd

/**
 * Passes Marketplace load results on to the FairBid fetch result.
 */
class MarketplaceRewardedLoadListener(
    val cachedRewardedAd: CachedFyberRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : LoadListener {
    override fun onAdLoaded(ad: Ad) {
        // The ad is stored on the cached wrapper before the future completes, so waiters find it
        // already set. The cast throws for an ad that is not a RewardedAd.
        cachedRewardedAd.rewardedAd = (ad as RewardedAd)
        val result = DisplayableFetchResult(cachedRewardedAd)
        fetchResult.set(result)
    }

    override fun onAdLoadFailed(adLoadError: AdLoadError) {
        Logger.error("MarketplaceRewardedLoadListener - Failed to load Rewarded Ad from Fyber Marketplace. Error: $adLoadError")

        // FailureMapper picks the RequestFailure, and the error's own message goes with it.
        val requestFailure =
            FailureMapper.toRequestFailure(adLoadError)

        val fetchFailure = FetchFailure(requestFailure, adLoadError.errorMessage())
        val result = DisplayableFetchResult(fetchFailure)
        fetchResult.set(result)
    }
}
