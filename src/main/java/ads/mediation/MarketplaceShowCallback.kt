package ads.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import marketplace.ShowListener

/** Passes a Marketplace ad's show callbacks to its display; a close before the reward settles it as not earned. */
class MarketplaceShowCallback(val adDisplay: AdDisplay) : ShowListener {
    constructor(ad: MarketplaceCachedInterstitialAd) : this(ad.adDisplay)

    override fun onShow() = adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

    override fun onClick() = adDisplay.clickEventStream.sendEvent(true)

    override fun onReward() {
        adDisplay.rewardListener.set(true)
    }

    override fun onClose() {
        // Settles the reward as false only when no reward came first, so an earned reward is never
        // overwritten. The close is reported after that.
        if (!adDisplay.rewardListener.isDone) adDisplay.rewardListener.set(false)
        adDisplay.closeListener.set(true)
    }

    /**
     * Show errors carry the message with no request failure.
     */
    override fun onShowError(message: String) = adDisplay.displayEventStream.sendEvent(
        DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, message, null))
    )
}
