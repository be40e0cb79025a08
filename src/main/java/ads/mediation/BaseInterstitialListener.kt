/*
 * Turns Amazon interstitial callbacks into the mediation layer's futures and event streams. Load
 * results complete the adapter's fetch future, while open, impression, click and close events go
 * to its AdDisplay.
 */
package ads.mediation

import android.view.View
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

abstract class BaseInterstitialListener<AdAdapter : DisplayableAdapter>(
    @JvmField val adapter: AdAdapter
) : DTBAdInterstitialListener {
    override fun onAdLoaded(view: View) {
        // On success the future holds the adapter itself, so the adapter can be displayed later.
        adapter.fetchFuture.set(DisplayableFetchResult(adapter))
    }

    override fun onAdFailed(view: View) {
        // Every load failure is reported as NO_FILL, e.g. "AmazonInterstitialAdapter - no fill".
        adapter.fetchFuture.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, "${adapter.adapterName()} - no fill")))
    }

    override fun onAdOpen(view: View) = adapter.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

    override fun onImpressionFired(view: View) {
        adapter.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdClicked(view: View) = adapter.adDisplay.clickEventStream.sendEvent(true)

    override fun onAdClosed(view: View) {
        adapter.adDisplay.closeListener.set(true)
    }
}
