/*
 * Acts both as the Amazon banner's event listener and as the cached ad returned from the banner
 * adapter's fetch. A load completes the adapter's fetch future with this object. Impression, click
 * and close events go to the adapter's display. show() sends the adapter's banner view, wrapped in
 * an AdViewResult, to the display stream.
 */
package ads.mediation

import android.view.View
import com.amazon.device.ads.DTBAdBannerListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * Completes the banner adapter's fetch with itself as the shown banner, and forwards its events.
 */
class AmazonBannerListener(private val adapter: AmazonBannerAdapter) : DTBAdBannerListener, CachedAd {
    override fun onAdLoaded(view: View) {
        adapter.fetchFuture.set(DisplayableFetchResult(this))
    }

    override fun onAdFailed(view: View) {
        // Every load failure is reported as NO_FILL, whatever Amazon's cause.
        adapter.fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, "AmazonBannerAdapter - no fill")))
    }

    override fun onAdOpen(view: View) {}

    override fun onImpressionFired(view: View) {
        adapter.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdClicked(view: View) = adapter.adDisplay.clickEventStream.sendEvent(true)

    override fun onAdClosed(view: View) {
        adapter.adDisplay.closeListener.set(true)
    }

    /**
     * Returns true unconditionally; in this file the object becomes a fetch result only from
     * onAdLoaded.
     */
    override fun isAvailable() = true

    override fun show(): AdDisplay {
        adapter.adDisplay.displayEventStream.sendEvent(DisplayResult(AdViewResult(adapter.dtbAdView)))
        return adapter.adDisplay
    }
}
