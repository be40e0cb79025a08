/*
 * Relays InMobi interstitial callbacks for an InMobiRewardedAd. Load success or failure completes
 * the fetch future. Display, click, impression, reward and dismissal events go to the ad's
 * AdDisplay. Each callback first logs under the ad's log tag with a generic event name.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

internal class InMobiInterstitialListener(
    val rewardedAd: InMobiRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdEventListener() {


    override fun onAdLoadFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {
        Logger.debug("${rewardedAd.logTag} - onFetchError() triggered - ${inMobiAdRequestStatus.statusCode} - ${inMobiAdRequestStatus.message}.")
        // InMobiErrorMapper converts the status, and the failure completes the same future a
        // successful load would.
        val fetchFailure = InMobiErrorMapper.toFetchFailure(inMobiAdRequestStatus)
        fetchResult.set(DisplayableFetchResult(fetchFailure))
    }

    override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetadata: AdMetaInfo) {
        Logger.debug("${rewardedAd.logTag} - onImpression() triggered")
        // onAdDisplayed signals display success, while the billable impression is reported
        // separately from onAdImpression.
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        Logger.debug("${rewardedAd.logTag} - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(rewardedAd))
    }

    override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug("${rewardedAd.logTag} - onShowError() triggered.")
        // InMobi gives no error detail here, so a fixed message is sent with INTERNAL_ERROR and
        // RequestFailure.INTERNAL.
        val displayResult =
            DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "Ad Failed to Show", RequestFailure.INTERNAL))
        rewardedAd.adDisplay.displayEventStream.sendEvent(displayResult)
    }

    override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, clickMetaInfo: Map<Any, Any>) {
        Logger.debug("${rewardedAd.logTag} - onClick() triggered")
        rewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug("${rewardedAd.logTag} - onClose() triggered")
        // The reward is resolved as false only if onRewardsUnlocked has not already set it, and
        // always before close is signalled.
        if (!rewardedAd.adDisplay.rewardListener.isDone) {
            rewardedAd.adDisplay.rewardListener.set(false)
        }
        rewardedAd.adDisplay.closeListener.set(true)
    }

    override fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug("${rewardedAd.logTag} - onBillableImpression() triggered")
        rewardedAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, reward: Map<Any, Any>) {
        Logger.debug("${rewardedAd.logTag} - onCompletion() triggered")
        // Marks the reward as earned; the contents of the reward map are not used.
        rewardedAd.adDisplay.rewardListener.set(true)
    }
}
