/*
 * Waits a bounded time for the task's pending fetched ad, unless the offer wall start options
 * disable the advertising id, in which case it returns null without waiting.
 */
package ads.mediation

import advertising.FetchedAd
import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class OfferWallFetchTask(
    contextReference: ContextReference,
    activityProvider: ContextReference,
    private val offerWallStartOptions: OfferWallStartOptions,
    fairBidStartOptions: FairBidStartOptions,
    callable: Callable<*>
): AsyncFetchTask(contextReference, activityProvider, fairBidStartOptions, callable) {

    override fun awaitFetchedAd(timeoutMillis: Long): FetchedAd? {
        if (offerWallStartOptions.isAdvertisingIdDisabled) {
            return null
        }

        // A timeout, interruption or failed computation is caught here instead of thrown; a null
        // future gives a successful null.
        val result = kotlin.runCatching { future?.get(timeoutMillis, TimeUnit.MILLISECONDS) }

        // Errors are logged; on success the value, even null, replaces fetchedAd, and whatever
        // fetchedAd then holds is returned.
        result.exceptionOrNull()?.let {
            Logger.trace(it)
        }?:kotlin.run {
            fetchedAd = result.getOrNull()
        }

        return fetchedAd
    }

}
