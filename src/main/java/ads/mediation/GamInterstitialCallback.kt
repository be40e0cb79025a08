/*
 * Forwards Google's full-screen events to the interstitial cached ad. In this mapping the SDK's
 * impression becomes the billable impression, while full-screen shown becomes the plain
 * impression.
 */
package ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class GamInterstitialCallback(val cachedAd: GamCachedInterstitialAd) : FullScreenContentCallback() {
    override fun onAdImpression() = cachedAd.onBillableImpression()
    override fun onAdShowedFullScreenContent() = cachedAd.onImpression()
    override fun onAdDismissedFullScreenContent() = cachedAd.onClose()
    override fun onAdClicked() = cachedAd.onClick()
    override fun onAdFailedToShowFullScreenContent(adError: AdError) = cachedAd.onShowError(adError)
}
