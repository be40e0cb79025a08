package ads.mediation

import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs each task on the main thread, through HandlerFactory.MAIN_HANDLER; it is never shut down.
 */
object UiThreadExecutorService : AbstractExecutorService() {
    override fun execute(command: Runnable) {
        HandlerFactory.MAIN_HANDLER.post(command)
    }

    /**
     * Shutdown does nothing and returns no pending tasks; every lifecycle query answers false.
     */
    override fun shutdown() {}
    override fun shutdownNow() = mutableListOf<Runnable>()
    override fun isShutdown() = false
    override fun isTerminated() = false
    override fun awaitTermination(timeout: Long, unit: TimeUnit) = false
}
