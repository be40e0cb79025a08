/*
 * Bridges Unity's BannerView listener to the fetch future held for a UnityBannerCachedAd. The load
 * outcome decides whether the future carries the cached ad or a FetchFailure. Click events are
 * routed to the ad's display stream.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

/** Completes a Unity banner's fetch future from its load callbacks, and passes its clicks on. */
class BannerLoadListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult?>,
    private val cachedAd: UnityBannerCachedAd
) : BannerView.IListener {
    override fun onBannerLoaded(view: BannerView) {
        fetchResult.set(DisplayableFetchResult(cachedAd))
    }

    override fun onBannerFailedToLoad(view: BannerView, errorInfo: BannerErrorInfo) {
        // Only Unity's NO_FILL code maps to NO_FILL; every other banner error becomes UNKNOWN,
        // keeping Unity's error message.
        val type = if (errorInfo.errorCode == BannerErrorCode.NO_FILL) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
        fetchResult.set(DisplayableFetchResult(FetchFailure(type, errorInfo.errorMessage)))
    }

    override fun onBannerClick(view: BannerView) = cachedAd.adDisplay.clickEventStream.sendEvent(true)
}
