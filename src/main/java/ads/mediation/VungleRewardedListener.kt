/*
 * Turns Vungle playback callbacks for a rewarded ad into events on that ad's AdDisplay. An
 * impression sends display success and then requests REWARDED metadata for the instance through a
 * VungleMetadataCallback. A reward sets the reward listener to true. The end of the ad settles the
 * reward and then signals close. Show errors become an internal display error that carries a
 * mapped RequestFailure. Clicks are forwarded to the ad's own onClick.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException

class VungleRewardedListener(val rewardedAd: VungleCachedRewardedAd) : PlayAdCallback {
    override fun onAdEnd(id: String, completed: Boolean, isCTAClicked: Boolean) {
    }

    override fun onAdEnd(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onClose() triggered")
        // Closing before a reward was granted resolves the reward as not earned
        if (!rewardedAd.adDisplay.rewardListener.isDone) {
            rewardedAd.adDisplay.rewardListener.set(false)
        }
        // Close is signalled after the reward check, so the reward listener is already complete
        // when close fires.
        rewardedAd.adDisplay.closeListener.set(true)
    }

    override fun onAdStart(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onLoad() triggered")
    }

    override fun onAdClick(id: String) {
        rewardedAd.onClick()
    }

    override fun onAdRewarded(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onCompletion() triggered")
        // Sets the reward listener to true; onAdEnd then sees it done and leaves it unchanged.
        rewardedAd.adDisplay.rewardListener.set(true)
    }

    override fun onAdLeftApplication(id: String) {
    }

    override fun onError(id: String, exception: VungleException) {
        Logger.debug(
            "VungleCachedRewardedVideoAd - onShowError() triggered - id: " + id + " - message: " +
                exception.localizedMessage + "."
        )
        val localizedMessage: String = exception.localizedMessage
        // VungleErrorMapper picks the RequestFailure, while the display error type is always
        // INTERNAL_ERROR.
        val failure: RequestFailure = VungleErrorMapper.toRequestFailure(exception)
        val error = DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, localizedMessage, failure)
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult(error))
    }

    override fun onAdViewed(id: String) {
        Logger.debug("VungleCachedRewardedVideoAd - onImpression() triggered")
        // Success is sent before the metadata request, and the request's result goes to the
        // AdDisplay through the callback.
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        rewardedAd.metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            rewardedAd.instanceId,
            VungleMetadataCallback(rewardedAd.adDisplay)
        )
    }

    override fun creativeId(creativeId: String?) {
    }
}
