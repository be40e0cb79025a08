/*
 * Loads and shows one Amazon APS interstitial for a priced bid. load() creates the interstitial on
 * the UI executor, starts fetching the bid info, and returns the future inherited from
 * PendingFetch for the subclass's listener to complete. show() runs the interstitial on the UI
 * executor only when one exists and the future already holds a success; otherwise it reports
 * NOT_READY. destroy() drops the reference, making the ad unavailable.
 */
package ads.mediation

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/**
 * An Amazon full-screen ad for one bid: loads the bid on the UI executor and shows it there.
 */
abstract class DisplayableAdapter(
    bidPrice: Double,
    @JvmField val bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    @JvmField val uiThreadExecutorService: ExecutorService,
    @JvmField val context: Context,
    @JvmField val activityProvider: ActivityProvider,
    @JvmField val apsApiWrapper: ApsApiWrapper,
    @JvmField val adDisplay: AdDisplay
) : PendingFetch(bidPrice, fetchFuture), CachedAd {
    private var interstitial: DTBAdInterstitial? = null

    abstract fun adapterName(): String

    abstract fun createAdListener(): DTBAdInterstitialListener

    fun load(): SettableFuture<DisplayableFetchResult> {
        uiThreadExecutorService.execute {
            // Runs asynchronously, so the field stays null, and isAvailable() false, until the UI
            // executor has run this block.
            interstitial = apsApiWrapper.createInterstitial(context, createAdListener()).apply { fetchAd(bidInfo) }
        }
        return fetchFuture
    }

    /**
     * getNow(null) does not block. An unfinished fetch yields null and counts as unavailable, and
     * so does a finished failure.
     */
    override fun isAvailable(): Boolean = interstitial != null && fetchFuture.getNow(null)?.isSuccess == true

    override fun show(): AdDisplay {
        // Copied to a local so the UI task shows the same instance even if destroy() clears the
        // field first.
        val ad = interstitial
        if (isAvailable() && ad != null) {
            uiThreadExecutorService.execute { ad.show() }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    fun destroy() {
        interstitial = null
    }
}
