/*
 * Specializes the shared cached Unity ad for interstitials. It reports the interstitial ad type
 * and its own name. It also supplies a show-completion callback that does nothing with the
 * completion state. Construction arguments go straight to AbstractCachedAd unchanged.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.unity3d.ads.UnityAds

class UnityInterstitialCachedAd(
    metadataProvider: UnityAdsInterceptor,
    adDisplay: AdDisplay,
    activityProvider: ActivityProvider,
    placementId: String
) : AbstractCachedAd(metadataProvider, adDisplay, activityProvider, placementId) {
    override val adType: Constants.AdType
        get() = Constants.AdType.INTERSTITIAL
    override val name: String
        get() = "UnityAdsInterstitialCachedAd"
    override val showCompletionCallback: (UnityAds.UnityAdsShowCompletionState) -> Unit
        get() = UnityShowCompletionCallback

    /**
     * A single object backs the getter, so every read of showCompletionCallback returns the same
     * instance.
     */
    private object UnityShowCompletionCallback : (UnityAds.UnityAdsShowCompletionState) -> Unit {
        // Interstitials need no handling of the show completion state
        override fun invoke(state: UnityAds.UnityAdsShowCompletionState) { }
    }
}
