package ads.mediation

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener

/** Passes a shown Pangle ad's callbacks to its cached ad. */
internal class PangleInteractionListener(private val ad: PangleInterstitialAd) : PAGInterstitialAdInteractionListener {
    /**
     * Showing reports the ad's metadata; dismissing reports the close.
     */
    override fun onAdShowed() = ad.reportAdMetadata()

    override fun onAdClicked() = ad.notifyClick()

    override fun onAdDismissed() = ad.notifyClose()
}
