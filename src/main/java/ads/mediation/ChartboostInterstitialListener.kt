/*
 * Turns Chartboost load and display callbacks into FairBid state for one CachedChartboostAd. A
 * load completes the ad's fetch future with success or a mapped failure. Display events go to the
 * ad's AdDisplay streams and listeners, and the ad's metadata is requested once it is shown.
 */
package ads.mediation

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.CacheError
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

internal class ChartboostInterstitialInitializationCallbackListener(val cachedAd: CachedChartboostAd) :
    InterstitialCallback, RewardedCallback {
    override fun onAdLoaded(ad: Ad, error: CacheError?) {
        if (error == null) {
            // The as? cast gives null for any ad that is not Rewarded, such as an interstitial.
            cachedAd.rewardedAd = ad as? Rewarded
            cachedAd.fetchFuture.set(DisplayableFetchResult(cachedAd))
        } else {
            // For example, NO_AD_FOUND becomes NO_FILL with the message "NO_AD_FOUND". Codes other
            // than the two listed become INTERNAL.
            val failure = when (error.code) {
                CacheError.Code.NO_AD_FOUND -> RequestFailure.NO_FILL
                CacheError.Code.INTERNET_UNAVAILABLE -> RequestFailure.NETWORK_ERROR
                else -> RequestFailure.INTERNAL
            }
            cachedAd.fetchFuture.set(DisplayableFetchResult(FetchFailure(failure, error.code.name)))
        }
    }

    override fun onAdShown(ad: Ad) {
        cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // Metadata is looked up under the REWARDED ad type and the ad's location for every shown
        // ad. The outcome is set as a Result on the AdDisplay.
        cachedAd.metadataProvider.getMetadataForInstance(Constants.AdType.REWARDED, cachedAd.location, object : MetadataStore.MetadataCallback {
            override fun onSuccess(adMetadata: MetadataReport) {
                cachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
            }

            override fun onError(error: MissingMetadataException) {
                cachedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
            }
        })
    }

    override fun onImpressionRecorded(ad: Ad) {
        cachedAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdClicked(ad: Ad) = cachedAd.adDisplay.clickEventStream.sendEvent(true)

    override fun onRewardEarned(ad: Ad, reward: Int) {
        cachedAd.adDisplay.rewardListener.set(true)
    }

    override fun onAdDismiss(ad: Ad) {
        // If no reward was earned before dismissal, the reward is resolved as false first. This
        // way the reward listener always completes before close is reported.
        if (!cachedAd.adDisplay.rewardListener.isDone) cachedAd.adDisplay.rewardListener.set(false)
        cachedAd.adDisplay.closeListener.set(true)
    }
}
