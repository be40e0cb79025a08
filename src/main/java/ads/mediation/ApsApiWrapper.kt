package ads.mediation

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener

/**
 * Creates the Amazon APS SDK's ad objects.
 */
open class ApsApiWrapper {
    /**
     * Open so that subclasses can create the interstitial differently.
     */
    open fun createInterstitial(context: Context, listener: DTBAdInterstitialListener) = DTBAdInterstitial(context, listener)
}
