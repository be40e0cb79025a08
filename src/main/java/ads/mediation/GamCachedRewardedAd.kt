/*
 * Keeps one Google Ad Manager rewarded ad between load and show, and turns its full-screen events
 * into AdDisplay signals. onLoad stores the ad, which makes isAvailable() true; a fetch or show
 * error clears it. show() checks for an ad and a foreground activity, then attaches a
 * GamRewardedCallback and shows on the UI executor. That callback drives the remaining hooks.
 * Impression reports display success and requests ad metadata. Close settles the reward before
 * signalling close.
 */
package ads.mediation

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.ExecutorService

/**
 * Holds at most one loaded Google Ad Manager rewarded ad and shows it on the foreground activity.
 */
class GamCachedRewardedAd(
    val networkInstanceId: String,
    val activityProvider: ActivityProvider,
    val uiExecutor: ExecutorService,
    val metadataProvider: MetadataProvider,
    val adDisplay: AdDisplay
) : GamCachedAd<RewardedAd>() {
    var rewardedAd: RewardedAd? = null

    override fun isAvailable(): Boolean = rewardedAd != null

    override fun show(): AdDisplay {
        Logger.debug("GAMCachedRewardedAd - show() called")
        val ad = rewardedAd
        val activity = activityProvider.foregroundActivity
        // A missing ad reports NOT_READY, while a missing activity is an INTERNAL_ERROR, so
        // callers can tell the two cases apart.
        if (ad == null) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else if (activity == null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "There's no activity to start showing the ad", null))
            )
        } else {
            // The same GamRewardedCallback serves as both the content callback and the reward
            // listener, so full-screen and reward events reach this ad through one object.
            uiExecutor.execute {
                val callback = GamRewardedCallback(this)
                ad.fullScreenContentCallback = callback
                ad.show(activity, callback)
            }
        }
        return adDisplay
    }

    override fun onLoad(ad: RewardedAd) {
        rewardedAd = ad
    }

    override fun onFetchError(error: AdError) {
        rewardedAd = null
    }

    override fun onShowError(error: AdError) {
        // Cleared so isAvailable() turns false after a failed show; the SDK error is converted to
        // a display error.
        rewardedAd = null
        adDisplay.displayEventStream.sendEvent(DisplayResult(error.toDisplayError()))
    }

    override fun onImpression() {
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // The metadata lookup completes through a callback; success or MissingMetadataException is
        // delivered as a Result to the display's metadata listener.
        metadataProvider.getMetadataForInstance(Constants.AdType.REWARDED, networkInstanceId, object : MetadataStore.MetadataCallback {
            override fun onError(error: MissingMetadataException) {
                adDisplay.reportAdMetadataListener.set(Result.failure(error))
            }

            override fun onSuccess(adMetadata: MetadataReport) {
                adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
            }
        })
    }

    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick() = adDisplay.clickEventStream.sendEvent(true)

    override fun onClose() {
        // If no reward was granted before closing, the reward listener is completed with false so
        // waiters are not left pending; close is signalled afterwards.
        if (!adDisplay.rewardListener.isDone) adDisplay.rewardListener.set(false)
        adDisplay.closeListener.set(true)
    }
}
