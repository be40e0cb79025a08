package com.fyber.offerwall

import ads.mediation.FetchHandle
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel

/**
 * One network of a waterfall and its result. A result is final once set, except a timeout, which a
 * later outcome may replace.
 */
class WaterfallEntry(
    val adapter: NetworkAdapter?,
    val networkModel: NetworkModel,
    initialResult: FetchResult,
    private val resultFactory: FetchResult.Factory
) {
    var resultListener: (FetchResult, FetchResult) -> Unit = { _, _ -> }
    var fetchHandle: FetchHandle? = null
    var timedOut = false

    @Volatile
    var fetchResult: FetchResult = initialResult
        private set

    private fun errorType() = fetchResult.getFetchFailure()?.getErrorType()

    fun updateResult(result: FetchResult): Boolean {
        synchronized(this) {
            val current = errorType()
            // Accepts a first result, or a non-timeout replacing a timeout; for example, TIMEOUT
            // then NO_FILL is taken, but NO_FILL then TIMEOUT is refused.
            val accepted = current == RequestFailure.NOT_YET_REQUESTED ||
                (current == RequestFailure.TIMEOUT && result.getFetchFailure()?.getErrorType() != RequestFailure.TIMEOUT)
            if (!accepted) return false
            fetchResult = result
        }
        // The listener runs outside the lock, so it may call back into this entry.
        resultListener(result, result)
        return true
    }

    /**
     * Closes an entry that has no outcome yet: never requested is skipped, in flight is timed out or
     * cancelled.
     */
    fun cancel(reason: String) {
        synchronized(this) {
            // An entry with any outcome, a timeout included, is left untouched.
            if (errorType() != RequestFailure.NOT_YET_REQUESTED) return
            val type = when {
                // No fetch handle means no request was ever made.
                fetchHandle == null -> RequestFailure.SKIPPED
                timedOut -> RequestFailure.TIMEOUT
                else -> RequestFailure.CANCELED
            }
            fetchResult = resultFactory.create(FetchFailure(type, reason))
        }
    }

    override fun toString() = "+-- ${networkModel.name} (${networkModel.instanceId}): $fetchResult"
}
