/*
 * Bridges myTarget rewarded callbacks to the mediation layer. Load outcomes complete the fetch
 * future, and display, click, reward and dismiss events are forwarded to the cached rewarded ad.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.RewardedAd

class CachedRewardedListener(
    val rewardedAd: CachedRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener {
    override fun onLoad(ad: RewardedAd) {
        fetchResult.set(DisplayableFetchResult(rewardedAd))
    }

    override fun onNoAd(reason: String, ad: RewardedAd) {
        // Every no-ad reason is mapped to NO_FILL, with the SDK's text kept as the message.
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }

    override fun onDisplay(ad: RewardedAd) = rewardedAd.onShown()

    override fun onClick(ad: RewardedAd) = rewardedAd.onClick()

    /**
     * The reward callback is forwarded separately from dismiss, so a reward can be reported even
     * if the ad is closed afterwards.
     */
    override fun onReward(ad: RewardedAd) = rewardedAd.onReward()

    override fun onDismiss(ad: RewardedAd) = rewardedAd.onClose()
}
