/*
 * Creates one InMobi interstitial at construction, with a listener that holds this ad and its
 * fetch future. load() starts the request and returns that future. Availability and show() both
 * consult InMobi's isReady, and show() reports NOT_READY when it is false.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.InMobiInterstitial

/**
 * An InMobi full-screen ad for one placement; InMobi serves rewarded ads as interstitials.
 */
class InMobiRewardedAd(context: Context, placementId: Long, val adDisplay: AdDisplay) : CachedAd {
    val logTag = "InMobiRewardedCachedAd"
    /**
     * Created once per ad, so repeated load() calls return the same future.
     */
    val fetchResult: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    private val ad = InMobiInterstitial(context, placementId, InMobiInterstitialListener(this, fetchResult))

    fun load(): SettableFuture<DisplayableFetchResult> {
        ad.load()
        return fetchResult
    }

    override fun isAvailable() = ad.isReady

    override fun show(): AdDisplay {
        if (ad.isReady) ad.show() else adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }
}
