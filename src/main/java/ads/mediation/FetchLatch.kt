/*
 * Holds a timeout, two atomic flags and two boolean futures that are linked on the scheduled
 * executor when the latch is built.
 */
package ads.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.VerifiableSettableFuture
import com.fyber.fairbid.common.concurrency.linkFutures
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class FetchLatch(
    val timeoutMillis: Long,
    val executorService: ScheduledExecutorService
) {
    val started = AtomicBoolean(false)
    val completed = AtomicBoolean(false)

    val resultFuture: VerifiableSettableFuture<Boolean> = VerifiableSettableFuture.create()
    val future: SettableFuture<Boolean> = SettableFuture.create()

    init {
        // Linking happens in init, so the two futures are already tied together before any caller
        // can reach either of them.
        linkFutures(resultFuture, future, executorService)
    }
}
