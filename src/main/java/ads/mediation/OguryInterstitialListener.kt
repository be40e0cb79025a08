package ads.mediation

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryInterstitialAdListener

/** Passes Ogury interstitial callbacks to the cached ad: an error before the fetch completed is a load error. */
internal class OguryInterstitialListener(private val cachedAd: CachedOguryInterstitialAd) : OguryInterstitialAdListener {
    override fun onAdLoaded() = cachedAd.onLoad(cachedAd.ad)

    override fun onAdDisplayed() = cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

    override fun onAdClicked() = cachedAd.adDisplay.clickEventStream.sendEvent(true)

    override fun onAdClosed() {
        // A close only reports the close; no reward is settled here.
        cachedAd.adDisplay.closeListener.set(true)
    }

    /**
     * Once the fetch future is done, every later error goes to onShowError, even a repeated load
     * error.
     */
    override fun onAdError(error: OguryError) =
        if (cachedAd.fetchResult.isDone) cachedAd.onShowError(error) else cachedAd.onLoadError(error)
}
