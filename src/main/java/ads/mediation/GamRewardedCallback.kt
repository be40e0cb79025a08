/*
 * Routes a rewarded ad's full-screen callbacks to matching handlers on its cached ad. It also
 * completes the ad's reward listener with true when the user earns a reward. The SDK's impression
 * callback is treated as the billable impression, while the shown-content callback counts as the
 * display impression.
 */
package ads.mediation

import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class GamRewardedCallback(val rewardedVideoAd: GamCachedRewardedAd) :
    FullScreenContentCallback(), OnUserEarnedRewardListener {

    override fun onAdImpression() = rewardedVideoAd.onBillableImpression()
    override fun onAdShowedFullScreenContent() = rewardedVideoAd.onImpression()
    override fun onAdDismissedFullScreenContent() = rewardedVideoAd.onClose()
    override fun onAdClicked() = rewardedVideoAd.onClick()
    override fun onAdFailedToShowFullScreenContent(adError: AdError) = rewardedVideoAd.onShowError(adError)

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Logger.debug("GAMCachedRewardedAd - onCompletion() triggered")
        // Only true is ever set from here; nothing in this class reports a missed reward.
        rewardedVideoAd.adDisplay.rewardListener.set(true)
    }
}
