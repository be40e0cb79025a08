/*
 * Requests one AdColony banner view for a zone. fetch() hands the returned future and this ad to
 * AdColonyBannerListener. Availability rests only on cachedAdObject being non-null, and show()
 * wraps that view in an AdViewResult.
 */
package ads.mediation

import android.content.Context
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * An AdColony banner for one zone; the view is kept once the request fills.
 */
class AdColonyCachedBannerAd(
    val zoneId: String,
    val pmn: FetchOptions.PmnAd?,
    val adDisplay: AdDisplay
) : CachedAd {
    /**
     * Null until a view is stored; while it is null, isAvailable() is false and show() sends
     * NOT_READY.
     */
    var cachedAdObject: AdColonyAdView? = null

    fun fetch(context: Context): SettableFuture<DisplayableFetchResult> {
        val fetchResult = SettableFuture.create<DisplayableFetchResult>()
        AdColony.requestAdView(context, zoneId, AdColonyBannerListener(fetchResult, this))
        return fetchResult
    }

    override fun isAvailable() = cachedAdObject != null

    override fun show(): AdDisplay {
        // The view is read once here, so a null at this moment yields NOT_READY instead of a
        // wrapper around nothing.
        adDisplay.displayEventStream.sendEvent(cachedAdObject?.let { DisplayResult(AdViewResult(it)) } ?: DisplayResult.NOT_READY)
        return adDisplay
    }
}
