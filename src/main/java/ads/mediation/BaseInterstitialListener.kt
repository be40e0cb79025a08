package ads.mediation

import com.amazon.device.ads.DTBAdInterstitialListener

/**
 * Base for Amazon interstitial listeners, holding the adapter they report to.
 */
internal abstract class BaseInterstitialListener<AdAdapter : DisplayableAdapter>(
    @JvmField val adapter: AdAdapter
) : DTBAdInterstitialListener
