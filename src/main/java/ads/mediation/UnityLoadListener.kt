/*
 * Completes an ad's fetch future from Unity Ads load callbacks for one placement. The placement id
 * is taken from the ad at construction. Callbacks naming any other placement are logged and
 * ignored. A matching load sets a displayable result and marks the ad loaded. A matching failure
 * maps the Unity error to a FetchFailure, sets it and marks the ad not loaded.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityLoadListener(
    val fetchResult: SettableFuture<DisplayableFetchResult>,
    val ad: AbstractCachedAd
) : IUnityAdsLoadListener {
    /**
     * Read once when the listener is built, so a later change to ad.placementId does not affect
     * which callbacks are accepted.
     */
    val expectedPlacementId: String = ad.placementId

    override fun onUnityAdsAdLoaded(placementId: String) {
        if (expectedPlacementId != placementId) {
            Logger.warn("onUnityAdsAdLoaded called for placementId: $placementId but expected placement was $expectedPlacementId. Disregarding this callback")
            return
        }
        // The fetch future is completed before the loaded flag is set to true.
        fetchResult.set(DisplayableFetchResult(ad))
        Logger.debug("${ad.tag} - onLoad() called for instance id: ${ad.instanceId}")
        ad.loaded.set(true)
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String
    ) {
        if (expectedPlacementId != placementId) {
            Logger.warn("onUnityAdsFailedToLoad called for placementId: $placementId but expected placement was $expectedPlacementId. Disregarding this callback")
            return
        }
        // INVALID_ARGUMENT, INITIALIZE_FAILED and INTERNAL_ERROR become an internal failure that
        // carries Unity's message. NO_FILL and TIMEOUT map to their matching constants, and any
        // other value maps to UNKNOWN.
        val failureReason = when (error) {
            UnityAds.UnityAdsLoadError.NO_FILL -> FetchFailure.NO_FILL
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT,
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED,
            UnityAds.UnityAdsLoadError.INTERNAL_ERROR -> FetchFailure(
                RequestFailure.INTERNAL,
                message
            )
            UnityAds.UnityAdsLoadError.TIMEOUT -> FetchFailure.TIMEOUT
            else -> FetchFailure.UNKNOWN
        }
        fetchResult.set(DisplayableFetchResult(failureReason))
        Logger.debug("${ad.tag} - onFetchError() triggered for instance id: ${ad.instanceId} with message \"$message\"")
        ad.loaded.set(false)
    }
}
