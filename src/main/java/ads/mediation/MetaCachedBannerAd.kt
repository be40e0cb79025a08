/*
 * Shows an already loaded Meta banner by wrapping the AdView in a MetaBannerDisplayable and
 * sending it on adDisplay. isAvailable is always true, so show never reports NOT_READY.
 */
package ads.mediation

import com.facebook.ads.AdView
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

class MetaCachedBannerAd(
    val bannerAd: AdView,
    val adDisplay: AdDisplay
) : CachedAdBase() {
    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("MetaCachedBannerAd - onShow() called")
        adDisplay.displayEventStream.sendEvent(
            DisplayResult(MetaBannerDisplayable(bannerAd))
        )
        return adDisplay
    }
}
