/*
 * Translates Unity Ads show callbacks for a fullscreen ad into the ad's display and click event
 * streams. A show start counts as a successful display and starts a metadata lookup. A failure is
 * mapped to a DisplayResult error type. Completion runs the caller's close action before the ad's
 * own close notification.
 */
package ads.mediation

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityFullscreenShowListener(val fullscreenAd: AbstractCachedAd, val onCloseAction: (UnityAds.UnityAdsShowCompletionState) -> Unit) : IUnityAdsShowListener {
    override fun onUnityAdsShowClick(placementId: String) {
        fullscreenAd.apply {
            Logger.debug("$logTag - onClick() for instance id: $instanceId triggered")
            adDisplay.clickEventStream.sendEvent(true)
        }
    }

    /**
     * The caller's action sees the completion state before notifyClose runs, so work tied to that
     * state is done before the ad reports it closed.
     */
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        Logger.debug("UnityAdsFullscreenAdShowListener - ad for \"$placementId\" was closed with state \"${state.name}\"")
        onCloseAction.invoke(state)
        fullscreenAd.notifyClose()
    }

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
        fullscreenAd.apply {
            Logger.debug("$logTag - onShowError() triggered for instance id: $instanceId with message \"$message\"")
            val eventStream: EventStream<DisplayResult> = adDisplay.displayEventStream
            // NO_CONNECTION becomes REQUEST_ERROR and ALREADY_SHOWING becomes AD_REUSED;
            // not-initialized and not-ready both become NOT_READY, and invalid argument, video
            // player and internal errors all become INTERNAL_ERROR.
            eventStream.sendEvent(DisplayResult(DisplayResult.Error(when (error) {
                UnityAds.UnityAdsShowError.NOT_INITIALIZED,
                UnityAds.UnityAdsShowError.NOT_READY -> DisplayResult.ErrorType.NOT_READY
                UnityAds.UnityAdsShowError.NO_CONNECTION -> DisplayResult.ErrorType.REQUEST_ERROR
                UnityAds.UnityAdsShowError.ALREADY_SHOWING -> DisplayResult.ErrorType.AD_REUSED
                UnityAds.UnityAdsShowError.INVALID_ARGUMENT,
                UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR,
                UnityAds.UnityAdsShowError.INTERNAL_ERROR -> DisplayResult.ErrorType.INTERNAL_ERROR
                UnityAds.UnityAdsShowError.TIMEOUT -> DisplayResult.ErrorType.TIMEOUT
            }, message, null)))
        }
    }

    override fun onUnityAdsShowStart(placementId: String) {
        fullscreenAd.apply {
            Logger.debug("$logTag - onImpression() triggered for instance id: $instanceId")
            adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            // The metadata lookup starts only after the success event has been sent, with
            // MetadataFetchCallback bound to this ad.
            metadataProvider.getMetadataForInstance(adType, instanceId, MetadataFetchCallback(this))
        }
    }
}
