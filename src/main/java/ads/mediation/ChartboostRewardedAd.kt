/*
 * Wraps a Chartboost `Rewarded` ad as a cached ad whose `rewardedAd` is assigned from outside
 * after construction. It counts as available only when that ad is set and reports itself cached.
 * `show` either shows it or sends `NOT_READY` on the `AdDisplay` event stream. In both cases it
 * returns the same `AdDisplay`, so callers learn the outcome from its events.
 */
package ads.mediation

import com.chartboost.sdk.ads.Rewarded
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class ChartboostRewardedAd(
    @JvmField val location: String,
    metadataProvider: ChartboostInterceptor,
    adDisplay: AdDisplay
) : CachedAd {
    @JvmField
    val metadataProvider: MetadataProvider
    @JvmField
    val adDisplay: AdDisplay
    @JvmField
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

    @JvmField
    var rewardedAd: Rewarded? = null

    /**
     * The null check short-circuits before `isCached()` is reached.
     */
    override fun isAvailable(): Boolean = rewardedAd != null && rewardedAd!!.isCached()

    override fun show(): AdDisplay {
        Logger.debug("ChartboostRewardedCachedAd - show() called")

        // Copied to a local because the field is a mutable `var`, and only a local can be
        // smart-cast to non-null.
        val rewardedAd = rewardedAd
        if (isAvailable() && rewardedAd != null) {
            rewardedAd.show()
        } else {
            Logger.error("ChartboostInterstitialCachedAd - Rewarded was not loaded")
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    /**
     * Stores the interceptor under the wider `MetadataProvider` type.
     */
    init {
        this.metadataProvider = metadataProvider
        this.adDisplay = adDisplay
    }
}
