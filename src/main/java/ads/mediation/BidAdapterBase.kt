/*
 * Base for APS bid handling of one ad format. onBid decodes the encoded price point with the
 * injected resolver, then passes the numeric price and the bid info to the subclass's
 * createBidResponse. The fetch future, UI executor, context, activity provider and API wrapper are
 * exposed as fields for the subclass to build its adapter.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/**
 * Turns APS bids of one ad format into adapters priced from their encoded price points.
 */
abstract class BidAdapterBase(
    @JvmField val fetchResultFuture: SettableFuture<DisplayableFetchResult>,
    @JvmField val uiThreadExecutorService: ExecutorService,
    @JvmField val context: Context,
    @JvmField val activityProvider: ActivityProvider,
    @JvmField val apsApiWrapper: ApsApiWrapper,
    private val decodePricePoint: AmazonPricePointResolver,
    @JvmField val adFormat: ApsAdFormats
) {
    abstract fun createBidResponse(price: Double, bidInfo: String): DisplayableAdapter

    /**
     * Nothing here catches errors, so an exception from decoding reaches the caller.
     */
    fun onBid(encodedPricePoint: String, bidInfo: String): DisplayableAdapter =
        createBidResponse(decodePricePoint(encodedPricePoint), bidInfo)
}
