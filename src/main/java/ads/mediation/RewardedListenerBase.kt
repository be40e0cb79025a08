package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryOptinVideoAdListener
import com.ogury.ed.OguryReward

/**
 * Completes the fetch future from Ogury's load callbacks and passes the show callbacks to the cached ad.
 * An error after the fetch completed is a show error.
 */
open class RewardedListenerBase<T : NetworkFullscreenAd>(
    val fetchResult: SettableFuture<DisplayableFetchResult>,
    val cachedAd: T
) : OguryOptinVideoAdListener {
    override fun onAdLoaded() {
        fetchResult.set(DisplayableFetchResult(cachedAd))
    }

    override fun onAdError(error: OguryError) {
        if (!fetchResult.isDone) {
            // Load errors are UNKNOWN with Ogury's message; the Ogury error code is not mapped.
            fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, error.message)))
        } else {
            // Once the future is done, any error counts as a show failure.
            cachedAd.onShowFailed(error.message)
        }
    }

    override fun onAdDisplayed() = cachedAd.onShown()

    override fun onAdClicked() = cachedAd.onClick()

    /**
     * Only the fact of the reward is passed on, not its name or amount.
     */
    override fun onAdRewarded(reward: OguryReward) = cachedAd.onReward()

    /**
     * Goes through onClose, which settles an unearned reward before reporting the close.
     */
    override fun onAdClosed() = cachedAd.onClose()
}
