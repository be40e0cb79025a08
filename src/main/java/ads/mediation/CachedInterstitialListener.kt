/*
 * Bridges myTarget interstitial callbacks to the mediation layer. Load outcomes complete the
 * shared fetch future, and display, click and dismiss events are forwarded to the wrapped cached
 * ad's lifecycle methods.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.InterstitialAd

class CachedInterstitialListener(
    val interstitialAd: MyTargetCachedInterstitialAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAd.InterstitialAdListener {
    override fun onLoad(ad: InterstitialAd) {
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onNoAd(reason: String, ad: InterstitialAd) {
        // A no-ad callback completes the future with a NO_FILL failure that carries the SDK's
        // reason text, instead of leaving the future pending.
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }

    override fun onDisplay(ad: InterstitialAd) = interstitialAd.onShown()

    override fun onClick(ad: InterstitialAd) = interstitialAd.onClick()

    override fun onDismiss(ad: InterstitialAd) = interstitialAd.onClose()
}
