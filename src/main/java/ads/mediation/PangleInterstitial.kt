/*
 * Starts a Pangle interstitial load for a slot; results arrive on the given load listener.
 */
package ads.mediation

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener

/** Pangle's interstitial loader. */
class PangleInterstitial {
    fun load(slotId: String, listener: PAGInterstitialAdLoadListener) = PAGInterstitialAd.loadAd(slotId, listener)
}
