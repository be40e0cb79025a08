/*
 * Shows a loaded Meta interstitial. isAvailable and show both read isAdLoaded, and show either
 * calls the SDK's show or emits NOT_READY, returning adDisplay in both cases.
 */
package ads.mediation

import com.facebook.ads.InterstitialAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

class MetaCachedInterstitialAd(
    val interstitialAd: InterstitialAd,
    val adDisplay: AdDisplay
) : CachedAdBase() {
    override fun isAvailable() = interstitialAd.isAdLoaded

    override fun show(): AdDisplay {
        Logger.debug("MetaCachedInterstitialAd - show() called")
        if (!interstitialAd.isAdLoaded) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            interstitialAd.show()
        }
        return adDisplay
    }
}
