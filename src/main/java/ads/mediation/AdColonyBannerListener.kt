/*
 * Connects AdColony banner callbacks to a pending fetch. On a fill, it stores the returned view on
 * the cached banner ad and completes the future with that ad. On a no-fill, it completes the same
 * future with a NO_FILL failure. Clicks go to the ad display's click event stream.
 */
package ads.mediation

import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class AdColonyBannerListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val cachedBannerAd: AdColonyCachedBannerAd
) : AdColonyAdViewListener() {
    override fun onClicked(ad: AdColonyAdView) {
        Logger.debug("AdColonyCachedBannerAd - onClick() triggered")
        cachedBannerAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onRequestFilled(adColonyAdView: AdColonyAdView) {
        cachedBannerAd.apply {
            // The view is assigned before the future is set, so anything reacting to the fetch
            // result finds cachedAdObject already filled.
            cachedAdObject = adColonyAdView
            Logger.debug("AdColonyCachedBannerAd: onRequestFilled called for zone id = $zoneId${if (pmn != null) " and PMN = ${pmn}" else ""}")
        }

        fetchResult.set(DisplayableFetchResult(cachedBannerAd))
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        Logger.debug("AdColonyCachedBannerAd: onNoFill called for zone id = ${cachedBannerAd.zoneId}${if (cachedBannerAd.pmn != null) " and PMN = ${cachedBannerAd.pmn}" else ""}")
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    RequestFailure.NO_FILL,
                    "No fill for the zone"
                )
            )
        )
    }
}
