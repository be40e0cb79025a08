/*
 * Binds the shared bid-adapter base to the interstitial format and supplies the one step it leaves
 * open: turning a decoded bid price and bid info into a displayable interstitial adapter.
 */
package ads.mediation

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/**
 * Interstitial bid adapter. Each bid becomes an AmazonInterstitialAdapter carrying its price and
 * bid info. A new ad display is built for every bid.
 */
class ApsBidAdapter(
    fetchResultFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    decodePricePoint: AmazonPricePointResolver
) : BidAdapterBase(
    fetchResultFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    decodePricePoint,
    ApsAdFormats.INTERSTITIAL
) {
    /**
     * Passes this adapter's own fetch-result future, UI executor, context and API wrapper straight
     * through, so every bid response reports to the same future; only the display object is new
     * for each call.
     */
    override fun createBidResponse(
        price: Double,
        bidInfo: String
    ): AmazonInterstitialAdapter =
        AmazonInterstitialAdapter(
            price,
            bidInfo,
            fetchResultFuture,
            uiThreadExecutorService,
            context,
            activityProvider,
            apsApiWrapper,
            AdDisplay.newBuilder().build()
        )

}
