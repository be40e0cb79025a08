/*
 * Pairs a fetch's result future with whether it was immediate and its creation time in epoch
 * milliseconds.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult

class FetchHandle(
    val future: SettableFuture<FetchResult>,
    val isImmediate: Boolean = false,
    val startTime: Long = System.currentTimeMillis()
)
