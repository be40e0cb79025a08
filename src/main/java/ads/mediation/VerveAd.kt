/*
 * Creates a rewarded ad for a zone at construction and shows it on demand. When markup is given,
 * the ad is prepared from it right away; otherwise it is only created. The listener has to exist
 * before the factory call, so the created ad is attached to it afterwards.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

abstract class VerveAd(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    zoneId: String,
    adMarkup: String?,
    val adDisplay: AdDisplay
) : CachedAd2<HyBidRewardedAd, Any, Any> {

    val displayResultFuture = SettableFuture.create<DisplayableFetchResult>()
    val ad: HyBidRewardedAd

    init {
        val rewardedListener = RewardedAdListener(this, PlaceholderHolder())
        ad = if (adMarkup != null) {
            verveSDKAPIWrapper.createRewardedForZone(context, zoneId, rewardedListener).apply { prepareAd(adMarkup) }
        } else {
            verveSDKAPIWrapper.createRewardedForZone(context, zoneId, rewardedListener)
        }
        // Until this assignment runs, the listener holds no ad reference.
        rewardedListener.ad = ad
    }

    override fun isAvailable() = ad.isReady

    override fun show(): AdDisplay {
        // Readiness is read from the ad itself. When the ad is not ready, only a NOT_READY event
        // is sent, and the same adDisplay is returned either way.
        if (ad.isReady) {
            ad.show()
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }
}
