/*
 * Completes an interstitial's fetch future from Vungle load callbacks, with the ad on success or a
 * mapped failure on error.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException

internal class VungleLoadCallback(
    val interstitialAd: VungleInterstitialAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : LoadAdCallback {
    override fun onAdLoad(placementReferenceId: String) {
        Logger.debug("VungleCachedInterstitialAd - onLoad() triggered")
        // On success, the wrapping interstitial ad itself is handed to the fetch result.
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onError(placementReferenceId: String, vungleException: VungleException) {
        Logger.debug("VungleCachedInterstitialAd - onFetchError() triggered - id: $placementReferenceId - message: ${vungleException.localizedMessage}.")


        // VungleErrorMapper picks the RequestFailure from the exception, and the exception's
        // message travels with the failure; the log line uses the localized message instead.
        fetchResult.set(DisplayableFetchResult(FetchFailure(VungleErrorMapper.toRequestFailure(vungleException), vungleException.message)))
    }

}
