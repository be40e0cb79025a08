/*
 * Completes a Pangle interstitial load. On success, the loaded ad is stored on the adapter and the
 * adapter's fetch future is set with the adapter itself. On error, the numeric code is mapped to a
 * mediation error and passed to the adapter's load-error path.
 */
package ads.mediation

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

internal class PangleInterstitialLoadListener(
    private val pangleAdapter: PangleInterstitialAd
) : PAGInterstitialAdLoadListener {

    override fun onAdLoaded(interstitialAd: PAGInterstitialAd) {
        pangleAdapter.ad = interstitialAd as? PAGInterstitialAd
        pangleAdapter.fetchResult.set(
            DisplayableFetchResult(pangleAdapter)
        )
    }

    override fun onError(code: Int, message: String) {
        // Only the code reaches the mapper; the message text is not forwarded.
        pangleAdapter.setLoadError(
            PangleErrorMapper.getFyberMediationError(code)
        )
    }
}
