package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * A full-screen ad of one network SDK: its fetch future, and the display events its listener reports.
 * show() plays the loaded ad, or sends NOT_READY.
 */
abstract class NetworkFullscreenAd(val adDisplay: AdDisplay) : CachedAd {
    /**
     * Created with the ad and handed to the subclass listener. onLoaded or onLoadFailed completes
     * it.
     */
    val fetchResult: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    /**
     * Called by show() only when isAvailable() is true.
     */
    protected abstract fun showLoaded()

    override fun show(): AdDisplay {
        if (isAvailable()) showLoaded() else adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }

    fun onLoaded() {
        fetchResult.set(DisplayableFetchResult(this))
    }

    /**
     * A load failure completes the same future with a fetch failure instead of the ad.
     */
    fun onLoadFailed(failure: RequestFailure, message: String?) {
        fetchResult.set(DisplayableFetchResult(FetchFailure(failure, message)))
    }

    fun onShown() = adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

    /**
     * Show failures are reported as INTERNAL_ERROR with request failure INTERNAL, keeping the SDK
     * message.
     */
    fun onShowFailed(message: String?) = adDisplay.displayEventStream.sendEvent(
        DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, message, RequestFailure.INTERNAL))
    )

    fun onClick() = adDisplay.clickEventStream.sendEvent(true)

    /**
     * Marks the reward as earned before any close, so onClose leaves it as is.
     */
    fun onReward() {
        adDisplay.rewardListener.set(true)
    }

    /** An ad closed before its reward settles the reward as not earned, then reports the close. */
    fun onClose() {
        if (!adDisplay.rewardListener.isDone) adDisplay.rewardListener.set(false)
        adDisplay.closeListener.set(true)
    }
}
