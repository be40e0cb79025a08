/*
 * Listens to a rewarded video's events and maps them onto the fetch future and the cached ad's
 * AdDisplay. A load counts only once the video itself has loaded, and a failed load sets the
 * future to a fetch failure built from the message. Showing sends a success event and starts an
 * asynchronous metadata lookup; a failed show sends an internal display error instead. On close
 * the reward listener is settled, true for a complete view and false otherwise, before the close
 * listener fires.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

class MintegralRewardListener(
    val rewardedAd: MintegralCachedRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardVideoListener {

    override fun onLoadSuccess(ids: MBridgeIds?) {
        // Loading is reported from onVideoLoadSuccess.
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(rewardedAd))
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, message: String?) {
        // A null message is logged as an empty string.
        val error = message ?: ""
        Logger.debug("MintegralCachedRewardedAd - onFetchError() triggered - $error.")
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    MintegralErrors.toRequestFailure(message ?: ""),
                    message
                )
            )
        )
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
        // The reward is reported from onAdClose.
    }

    override fun onAdShow(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onImpression() triggered")
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // Metadata is looked up for the rewarded type and this instance id, and the callback
        // object reports the outcome.
        rewardedAd.metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            rewardedAd.networkInstanceId,
            MintegralMetadataCallback(rewardedAd)
        )
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        // Comparing with true treats a null info, or a null flag, as an incomplete view.
        if (info?.isCompleteView == true) {
            Logger.debug("MintegralCachedRewardedAd - onCompletion() triggered")
            rewardedAd.adDisplay.rewardListener.set(true)
        }
        Logger.debug("MintegralCachedRewardedAd - onClose() triggered")
        // Report to FairBid SDK that the ad ended without the user receiving the reward.
        if (rewardedAd.adDisplay.rewardListener.isDone.not()) {
            rewardedAd.adDisplay.rewardListener.set(false)
        }
        // Close is signalled last, after the reward outcome is settled.
        rewardedAd.adDisplay.closeListener.set(true)
    }

    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        val error = message ?: ""
        Logger.debug("MintegralCachedRewardedAd - onShowError() triggered - $error.")
        val displayError =
            DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                error,
                RequestFailure.INTERNAL
            )
        // Show failures always use the internal error type, carrying the SDK message or an empty
        // string.
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult(displayError))
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedRewardedAd - onClick() triggered")
        rewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    // Not implemented
    override fun onEndcardShow(ids: MBridgeIds?) {}
}
