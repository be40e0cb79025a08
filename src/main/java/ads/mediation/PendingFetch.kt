package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * Holds a pending fetch together with its price
 */
abstract class PendingFetch(
    val bidPrice: Double,
    val fetchFuture: SettableFuture<DisplayableFetchResult>
)
