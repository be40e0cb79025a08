/*
 * Turns HyBid rewarded callbacks into the Verve ad's fetch result and display events: a load
 * completes the fetch future, while open, click, reward and close go to the ad's display.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

/**
 * Forwards a HyBid rewarded ad's load, show and reward to its Verve ad.
 */
class RewardedAdListener(private val verveAd: VerveAd, private val placeholder: PlaceholderHolder) : HyBidRewardedAd.Listener {
    var ad: HyBidRewardedAd? = null

    override fun onRewardedLoaded() {
        verveAd.displayResultFuture.set(DisplayableFetchResult(verveAd))
    }

    override fun onRewardedLoadFailed(error: Throwable) {
        // Every load failure is reported as NO_FILL, keeping the error's message.
        verveAd.displayResultFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, error.message)))
    }

    override fun onRewardedOpened() = verveAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

    override fun onRewardedClick() = verveAd.adDisplay.clickEventStream.sendEvent(true)

    override fun onReward() {
        verveAd.adDisplay.rewardListener.set(true)
    }

    override fun onRewardedClosed() {
        // With no reward before the close, the reward is settled as not earned before the close is
        // reported, so anything waiting on the reward gets an answer.
        if (!verveAd.adDisplay.rewardListener.isDone) verveAd.adDisplay.rewardListener.set(false)
        verveAd.adDisplay.closeListener.set(true)
    }
}
