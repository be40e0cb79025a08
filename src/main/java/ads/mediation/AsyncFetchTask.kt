/*
 * Starts the given callable on the shared executor pool as soon as the task is built, and offers a
 * bounded wait for its advertising result.
 */
package ads.mediation

import advertising.FetchedAd
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Runs the advertising-id fetch in the background as soon as it is created.
 */
open class AsyncFetchTask(
    val contextReference: ContextReference,
    val activityProvider: ContextReference,
    val startOptions: FairBidStartOptions,
    callable: Callable<*>
) {
    /**
     * Submitted during construction, so the fetch is already running before anyone waits; the
     * callable's result is cast to FetchedAd.
     */
    val future: Future<FetchedAd?>? = ExecutorPool.getInstance().submit(Callable { callable.call() as FetchedAd? })
    @Volatile
    var fetchedAd: FetchedAd? = null

    /**
     * Waits at most timeoutMillis. A timeout or failure is swallowed, and the last stored value is
     * returned; that value is null if no wait has succeeded.
     */
    open fun awaitFetchedAd(timeoutMillis: Long): FetchedAd? {
        runCatching { future?.get(timeoutMillis, TimeUnit.MILLISECONDS) }.onSuccess { fetchedAd = it }
        return fetchedAd
    }
}
