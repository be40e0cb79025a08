/*
 * Fetches an Amazon banner for an already-won bid and hands back the bid's `fetchFuture`,
 * inherited from `PendingFetch`. A programmatic (pmn) load is failed at once with a no-fill
 * result. Any other load posts creation of a `DTBAdView` to the UI-thread executor, and that view
 * fetches the ad from `bidInfo` with an `AmazonBannerListener` built around this adapter. On that
 * path `load` does not set the future itself.
 */
package ads.mediation

import android.content.Context
import com.amazon.device.ads.DTBAdView
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class AmazonBannerAdapter(
    bidPrice: Double,
    @JvmField val bidInfo: String,
    @JvmField val width: Int,
    @JvmField val height: Int,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    @JvmField val uiThreadExecutorService: ExecutorService,
    @JvmField val context: Context,
    @JvmField val apsApiWrapper: ApsApiWrapper,
    @JvmField val screenUtils: ScreenUtils,
    @JvmField val adDisplay: AdDisplay
) : PendingFetch(bidPrice, fetchFuture) {
    /**
     * Assigned only when the UI-thread task has run, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var dtbAdView: DTBAdView

    private fun loadAdView() {
        val listener = AmazonBannerListener(this)
        val adView = DTBAdView(context, listener)
        adView.fetchAd(bidInfo)
        dtbAdView = adView
    }

    fun load(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        if (fetchOptions.isPmnLoad) {
            fetchFuture.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.NO_FILL,
                        "AmazonBannerAdapter - Amazon does not have programmatic banners."
                    )
                )
            )
        } else {
            Logger.debug("AmazonBannerAdapter - load() called")
            // View creation is posted to the UI-thread executor, so `load` returns before the view
            // exists or the fetch starts.
            uiThreadExecutorService.execute {
                loadAdView()
            }
        }
        // Both branches return the same future, already completed on the pmn path.
        return fetchFuture
    }
}
