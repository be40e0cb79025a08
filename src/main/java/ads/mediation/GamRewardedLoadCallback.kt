/*
 * Completes a fetch future from a rewarded ad load. On success the cached ad stores the ad and the
 * future gets a displayable result wrapping it. On failure the cached ad is told first, then the
 * load error code becomes a fetch failure.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR
import com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST
import com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR
import com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class GamRewardedLoadCallback(
    cachedAd: GamCachedRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAdLoadCallback() {

    /**
     * Stored under the generic cached-ad type; only its load and fetch-error hooks are called
     * here.
     */
    val cachedAd: GamCachedAd<RewardedAd> = cachedAd

    override fun onAdLoaded(ad: RewardedAd) {
        cachedAd.onLoad(ad)
        fetchResult.set(DisplayableFetchResult(cachedAd))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        cachedAd.onFetchError(adError)
        // For example, a no-fill code becomes NO_FILL, and any code other than the four listed
        // becomes UNKNOWN.
        val requestFailure = when (adError.code) {
            ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }
        // The failure keeps the SDK's error message next to the mapped category.
        fetchResult.set(DisplayableFetchResult(FetchFailure(requestFailure, adError.message)))
    }
}
