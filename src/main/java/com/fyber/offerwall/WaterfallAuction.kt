/*
 * Runs a sequential mediation waterfall for one placement, asking each network in list order for
 * an ad until one fills, the list runs out, or an overall audit timer fires. scheduleAudit starts
 * the first request and the timer. Each entry's result listener calls onNetworkFetched, which
 * either moves on to the next entry through the shared entryIterator or ends the auction. Ending
 * the auction sets the shared finished flag, completes resultFuture with one NetworkResult per
 * entry, and posts an AuctionOutcome to the event bus. Fetch completions and per-fetch timeouts
 * arrive on the executor and update the entry results that drive this flow.
 */
package com.fyber.offerwall

import ads.mediation.AdEvent
import ads.mediation.AnalyticsEvent
import ads.mediation.FetchHandle
import ads.mediation.FetchOptionsFormatter
import ads.mediation.MapCompat
import ads.mediation.ScreenUtils
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Built through Builder, and the entries are created during construction, so scheduleAudit can be
 * called right after the constructor returns.
 */
class WaterfallAuction(b: Builder) {
    val placement: Placement = b.placement
    val networkModels = b.networkModels
    val adapterPool = b.adapterPool
    val auditTimeoutMs = b.auditTimeoutMs
    val executor = b.executor
    val mediationRequest: MediationRequest? = b.mediationRequest
    val cappingPolicy = b.cappingPolicy
    val clock = b.clock
    val reporter = b.reporter
    val resultFactory = b.resultFactory
    val screenUtils = b.screenUtils
    /**
     * Completed once, by finishAuction, with one result per entry in waterfall order; later calls
     * leave it unchanged because of the isDone check.
     */
    val resultFuture = SettableFuture.create<List<NetworkResult>>()
    /**
     * Holds the entries in the same order as networkModels, and that order is the waterfall
     * priority.
     */
    val entries = ArrayList<WaterfallEntry>()
    /**
     * Becomes true once the auction has ended, whether by fill, no fill or timeout; compareAndSet
     * on it lets only one of those paths run its ending logic.
     */
    val finished = AtomicBoolean(false)
    /**
     * Shared cursor into entries: scheduleAudit and onNetworkFetched each take the next entry from
     * it, so an entry is never requested twice by the normal waterfall flow.
     */
    lateinit var entryIterator: Iterator<WaterfallEntry>

    class Builder(
        val placement: Placement,
        val adapterPool: AdapterPool,
        val cappingPolicy: AdEvent,
        val screenUtils: ScreenUtils,
        val networkModels: List<NetworkModel>,
        val reporter: MediationReporter,
        val resultFactory: FetchResult.Factory
    ) {
        // Stays 0 unless the caller sets it, and with 0 the audit timer in scheduleAudit fires
        // without delay.
        var auditTimeoutMs = 0
        var mediationRequest: MediationRequest? = null
        val executor: ScheduledThreadPoolExecutor = ExecutorPool.getInstance()
        var clock = Utils.Clock()
    }

    init {
        initEntries()
    }

    /**
     * Each entry starts with the same NOT_YET_REQUESTED result, and the adapter lookup may yield
     * null, which requestEntry later treats as an adapter that failed to start.
     */
    fun initEntries() {
        val notRequested = resultFactory.create(FetchFailure(RequestFailure.NOT_YET_REQUESTED, "Not yet requested"))
        networkModels.forEach {
            // Lookups are synchronized on the pool object so they do not interleave with other
            // code that also locks on adapterPool.
            val adapter = synchronized(adapterPool) { adapterPool.getAdapter(it.name, true) }
            val entry = WaterfallEntry(adapter, it, notRequested, resultFactory)
            // This listener is the only link from an entry's result changes back into the
            // waterfall logic.
            entry.resultListener = { result, originalResult ->
                onNetworkFetched(entry, result, originalResult)
            }
            entries.add(entry)
        }
        entryIterator = entries.iterator()
    }

    /**
     * Runs on the executor when the audit timer expires; it does nothing if a fill or no-fill
     * already ended the auction.
     */
    private fun onAuctionTimeout(seconds: Long) {
        if (!resultFuture.isDone) {
            if (finished.compareAndSet(false, true)) {
                Logger.debug("Waterfall - Time to auction of $seconds seconds has expired.")

                // The first entry that has not been requested yet and is already ready gets requested,
                // every other entry is timed out
                entries.fold(false) { hasAlreadyRequested, entry ->
                    if (hasAlreadyRequested
                        || (entry.fetchHandle?.startTime ?: 0L) != 0L || entry.adapter == null
                        || entry.networkModel.isCapped(cappingPolicy)
                        || !entry.adapter!!.isReady(entry.networkModel.adType, entry.networkModel.getInstanceId())
                    ) {
                        entry.timedOut = true
                        entry.cancel("Timeout has been reached")

                        hasAlreadyRequested
                    } else {
                        // Passing true marks the fetch as started after expiry, so
                        // onFetchCompleted still processes its result even though finished is
                        // already set.
                        requestEntry(entry, true)

                        true
                    }
                }

                //Finish the Audit
                finishAuction()

                reportEvent(AuctionOutcome.TIMEOUT)
            }
        }
    }

    /**
     * Called from each entry's result listener. Results that arrive after the auction has ended
     * are ignored.
     */
    private fun onNetworkFetched(
        entry: WaterfallEntry,
        result: FetchResult, originalResult: FetchResult
    ) {
        if (!finished.get()) {
            if (originalResult.isSuccess()) {
                Logger.debug("Waterfall - Got a fill from ${entry.networkModel.getName()}")

                reportStatus(entry, EntryStatus.FILL)

                // A fill can only end the auction if no timeout or earlier fill has already
                // claimed the finished flag.
                if (finished.compareAndSet(false, true)) {
                    // Stop all other possible running fetches
                    entries.forEach { networkEntry ->
                        val finishedEntry: FetchResult = networkEntry.fetchResult

                        networkEntry.cancel("Waterfall audit stopped")

                        val networkFetchResult = networkEntry.fetchResult
                        if (finishedEntry != networkFetchResult) {
                            val fetchFailure = networkFetchResult.getFetchFailure()
                            val status = when (fetchFailure.getErrorType()) {
                                RequestFailure.SKIPPED -> EntryStatus.SKIPPED
                                RequestFailure.TIMEOUT -> EntryStatus.TIMEOUT
                                else -> EntryStatus.NO_FILL
                            }
                            reportStatus(networkEntry, status)
                        }
                    }
                    //Finish the Audit
                    finishAuction()

                    reportEvent(AuctionOutcome.FILL)
                }
            } else {
                // The status comes from the result stored on the entry, while the choice to
                // continue depends on the result passed to the listener.
                val fetchFailure = entry.fetchResult.getFetchFailure()
                Logger.debug("Waterfall - Fetch was not successful for ${entry.networkModel.getName()} - Reason: $fetchFailure")

                val failure: FetchFailure? = result.getFetchFailure()
                if (failure != null) {
                    if (fetchFailure != null) {
                        val status = when (fetchFailure.getErrorType()) {
                            RequestFailure.SKIPPED -> EntryStatus.SKIPPED
                            RequestFailure.TIMEOUT -> EntryStatus.TIMEOUT
                            else -> EntryStatus.NO_FILL
                        }

                        reportStatus(entry, status)
                    }

                    // A TIMEOUT failure does not advance the waterfall, so after one the auction
                    // ends only through a fill or the audit timer.
                    if (failure.getErrorType() != RequestFailure.TIMEOUT) {
                        // no fill or show failure; maybe next network has a fill?
                        val shouldContinueRequesting =
                            entryIterator.hasNext() && !finished.get() && entries.none { e ->
                                e.fetchResult.isSuccess()
                            }
                        if (shouldContinueRequesting) {
                            // Passing false means a result arriving after the auction ends is
                            // dropped by onFetchCompleted.
                            requestEntry(entryIterator.next(), false)
                        } else {
                            Logger.debug("Waterfall - No more networks to fetch in the waterfall")

                            //Finish the Audit
                            finishAuction()

                            reportEvent(AuctionOutcome.NO_FILL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets finished before anything else, so fetch completions that race with this call see the
     * auction as over. It needs a non-null mediationRequest whenever there are entries.
     */
    fun finishAuction() {
        finished.set(true)
        if (!resultFuture.isDone) {
            // Each NetworkResult pairs the entry's current result with the model's cpm and pricing
            // value, plus the adapter's marketing name when an adapter exists.
            val collectedResults = entries.map { waterfallEntry ->
                val result: FetchResult = waterfallEntry.fetchResult
                val adapter = waterfallEntry.adapter
                val networkModel = waterfallEntry.networkModel
                NetworkResult.Builder(
                    result, networkModel, adapter,
                    mediationRequest!!.getRequestId()
                )
                    .setCpm(networkModel.cpm)
                    .setPricingValue(networkModel.pricingValue)
                    .also {
                        adapter?.let { adapter -> it.setDemandSource(adapter.getMarketingName()) }
                    }.build().also {
                        with(result) {
                            // Entries that ended in TIMEOUT are reported here, with the elapsed
                            // time measured from their fetch handle's start time.
                            if (getFetchFailure() != null && getFetchFailure().getErrorType() === RequestFailure.TIMEOUT) {
                                reporter.reportFetchTimeout(
                                    mediationRequest!!,
                                    waterfallEntry.networkModel,
                                    System.currentTimeMillis() - (waterfallEntry.fetchHandle?.startTime ?: 0L),
                                    waterfallEntry.fetchHandle?.isImmediate ?: false)
                            }
                        }
                    }
            }
            resultFuture.set(collectedResults)
        }
    }

    /**
     * Reports REQUESTING first, then ends in exactly one of these outcomes: an adapter-not-started
     * result, a capped result, an unsupported-ad-type result, or a started fetch.
     */
    fun requestEntry(entry: WaterfallEntry, isAuditExpired: Boolean) {
        val networkModel = entry.networkModel
        reportStatus(entry, EntryStatus.REQUESTING)
        val networkName = networkModel.getName()

        Logger.debug("Waterfall - checking entry: $networkName")
        val adapter = entry.adapter
        // Accepts an adapter whose start future is still pending or completed with true. A start
        // future that completed with false or failed counts through getOrDefault as not started.
        if (adapter != null && (!adapter.adapterStarted.isDone
                    || com.fyber.fairbid.common.concurrency.Futures.getOrDefault(adapter.adapterStarted, false) as Boolean)
        ) {               // adapter is still starting or has started

            // Capping is checked only after the adapter check, so a capped network with a failed
            // adapter is reported as ADAPTER_ERROR.
            if (networkModel.isCapped(cappingPolicy)) {
                Logger.debug("Waterfall - $networkName - Ad fetch not allowed for network: \"$networkName\"")
                val result = FetchResult(System.currentTimeMillis(), FetchFailure.CAPPED)
                entry.updateResult(result)
                reportNetworkFetch(AnalyticsEvent.TPN_FETCH_CAPPED, entry.networkModel)
                reportStatus(entry, EntryStatus.CAPPED)
            } else {
                val fetchOptionsBuilder = FetchOptions.builder(networkName, placement.getAdType(), screenUtils)
                fetchOptionsBuilder.networkInstanceId = networkModel.getInstanceId()
                fetchOptionsBuilder.placement = placement
                fetchOptionsBuilder.requestId = mediationRequest!!.getRequestId()
                fetchOptionsBuilder.isHybridSetup = networkModel.config.get(
                    "is_hybrid_setup",
                    false
                )
                // Banner options are copied only for banner placements, and only when a request
                // exists.
                if (placement.getAdType() == Constants.AdType.BANNER) {
                    if (mediationRequest != null) {
                        fetchOptionsBuilder.internalBannerOptions = mediationRequest.getInternalBannerOptions()
                    }
                }
                val fetchOptions = FetchOptions(fetchOptionsBuilder)
                if (adapter.isFetchSupported(fetchOptions)) {
                    startFetch(entry, adapter, fetchOptions, isAuditExpired)
                } else {
                    val adTypeTitle = FetchOptionsFormatter.adTypeTitle(fetchOptions)
                    val errorMessage = String.format(
                        Locale.ENGLISH,
                        "The %s adapter does not support %s yet.",
                        adapter.marketingName,
                        adTypeTitle
                    )
                    Logger.debug("Waterfall - $networkName does not support $adTypeTitle yet.")
                    entry.updateResult(resultFactory.create(FetchFailure(RequestFailure.UNSUPPORTED_AD_TYPE, errorMessage)))
                    val network = entry.networkModel
                    reporter.reportUnsupportedAdType(
                        mediationRequest,
                        network,
                        if (adapter.getAllAdTypeCapabilities()
                                .contains(fetchOptions.getAdType())
                        ) "Unsupported banner size" else "Unsupported ad type"
                    )
                    reportStatus(entry, EntryStatus.UNSUPPORTED_AD_TYPE)
                }
            }

        } else {
            Logger.debug("Waterfall - $networkName - Rejected, adapter failed to start")

            // The failure reason reported below is looked up in the pool's startFailures by
            // network name.
            val result = FetchResult(System.currentTimeMillis(), FetchFailure.ADAPTER_NOT_STARTED)
            entry.updateResult(result)
            reporter.reportAdapterNotStarted(
                mediationRequest!!, entry.networkModel, MapCompat.getOrDefaultCompat(adapterPool.startFailures, networkName)
            )
            reportStatus(entry, EntryStatus.ADAPTER_ERROR)
        }
    }

    /**
     * Registers the completion listener before the timeout logic, so every fetch result reaches
     * onFetchCompleted on the executor whether or not a timer is also set.
     */
    fun startFetch(
        entry_: WaterfallEntry,
        adapter_: NetworkAdapter,
        options_: FetchOptions,
        isOnExpired: Boolean
    ) {
        val networkModel = entry_.networkModel
        reportNetworkFetch(AnalyticsEvent.TPN_FETCH_ATTEMPT, networkModel)
        val handle: FetchHandle = adapter_.fetch(options_)
        entry_.fetchHandle = handle
        val future = handle.future

        future.addListener(
            SettableFuture.Listener { result: FetchResult?, originalResult: Throwable? ->
                onFetchCompleted(
                    isOnExpired,
                    entry_,
                    handle,
                    result,
                    originalResult
                )
            },
            executor
        )

        // Only fetches that are not immediate get their own timer, lasting networkModel.fetchTimeoutSeconds()
        // seconds.
        if (!handle.isImmediate) {
            // The timer watches a separate future that is fed by the fetch future, not the fetch
            // future itself. When the timer fires first, only onFetchTimeout reacts to it.
            val fetchTimeInSeconds: Long = networkModel.fetchTimeoutSeconds()
            val requestTimedCompletionFuture = SettableFuture.create<FetchResult>()
            future.addListener(
                com.fyber.fairbid.common.concurrency.ForwardingListener(future, requestTimedCompletionFuture),
                executor
            )

            com.fyber.fairbid.common.concurrency.Futures.withTimeout(requestTimedCompletionFuture, executor, fetchTimeInSeconds, TimeUnit.SECONDS).addListener(SettableFuture.Listener { result: FetchResult?, originalResult: Throwable? ->
                onFetchTimeout(
                    entry_,
                    result,
                    originalResult
                )
            },  executor)
        } else if (!future.isDone) {
            // An immediate fetch gets no timer, so if its future is not already done when fetch
            // returns, the entry is marked TIMEOUT right away.
            entry_.updateResult(FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT))
        }
    }

    // Sends a tracking event of the given type for a network fetch of this request
    private fun reportNetworkFetch(eventType: AnalyticsEvent, networkModel: NetworkModel) {
        val request = mediationRequest!!
        val event = reporter.eventFactory.create(eventType)
        val adType = request.getAdType()
        val fetchEvent = event
        fetchEvent.networkInfo = MediationReporter.networkInfoOf(networkModel)
        fetchEvent.requestInfo = MediationReporter.requestInfoOf(request)
        fetchEvent.sessionInfo = reporter.sessionInfoProvider.provide()
        reporter.eventSender.sendEvent(fetchEvent, false)
    }

    /**
     * Acts only when the timed future failed with a TimeoutException cause. A fetch that finished
     * in time reaches this method with a result and changes nothing.
     */
    private fun onFetchTimeout(
        entry_: WaterfallEntry,
        result: FetchResult?,
        originalResult: Throwable?
    ) {
        if (originalResult?.cause is TimeoutException) {
            val networkResult = FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT)
            entry_.updateResult(networkResult)
        }
    }

    private fun onFetchCompleted(
        isOnExpired: Boolean,
        entry_: WaterfallEntry,
        handle: FetchHandle,
        result: FetchResult?,
        originalResult: Throwable?
    ) {
        // Results are processed while the auction runs, or for the single fetch started by
        // onAuctionTimeout even after the auction has finished.
        if (!finished.get() || isOnExpired) {
            // A null result becomes an UNKNOWN failure. Its message is taken from the throwable's
            // cause when one exists, otherwise from the throwable itself.
            val networkResult = result ?: resultFactory.create(
                FetchFailure(
                    RequestFailure.UNKNOWN,
                    if (originalResult != null) {
                        if (originalResult.cause != null) originalResult.cause!!.localizedMessage else originalResult.localizedMessage
                    } else {
                        "Unknown issue happened"
                    }
                )
            )

            val now = System.currentTimeMillis()
            // Both times are computed before updateResult, so the fetch duration and the wait
            // since the adapter produced the result are measured at the moment the completion
            // arrives.
            val elapsedTimeSinceAdFetch = now - (entry_.fetchHandle?.startTime ?: 0L)
            val elapsedTimeSinceFetchResult = now - networkResult.getTime()
            // Reporting happens only when the entry accepts this result.
            if (entry_.updateResult(networkResult)) {
                val network = entry_.networkModel
                val networkFetchResult = networkResult
                if (networkFetchResult.getFetchFailure() == null) {
                    //FILL
                    reporter.reportFetchFill(
                        mediationRequest!!,
                        network,
                        elapsedTimeSinceAdFetch, handle.isImmediate, elapsedTimeSinceFetchResult
                    )
                } else {
                    val fetchFailure = networkFetchResult.getFetchFailure()
                    // Cancelled fetches are not reported, because cancellation happens when the
                    // auction stops rather than through a network error.
                    if (fetchFailure.getErrorType() !== RequestFailure.CANCELED) {
                        if (fetchFailure.getErrorType() === RequestFailure.ADAPTER_NOT_STARTED) {
                            reporter.reportAdapterNotStarted(
                                mediationRequest!!,
                                network,
                                MapCompat.getOrDefaultCompat(adapterPool.startFailures, network.getName())
                            )
                        } else {
                            reporter.reportFetchFailure(
                                mediationRequest!!,
                                network,
                                elapsedTimeSinceAdFetch, handle.isImmediate, elapsedTimeSinceFetchResult,
                                fetchFailure.takeIf { error -> error.getErrorType() !== RequestFailure.NO_FILL }?.getMessage()
                            )
                        }
                    }
                }
            }
        } else {
            Logger.debug("Waterfall - we received a result after the audit has been finished, we're not gonna process it...")
        }
    }

    /**
     * Lists each entry's own string on its own line, or "None" when the waterfall is empty.
     */
    override fun toString(): String {
        val waterfallEntries = entries
        val builder = StringBuilder("\nWaterfall Mediation Networks:\n")
        if (waterfallEntries.isEmpty()) {
            builder.append("\t+-- None")
        } else {
            waterfallEntries.forEach {
                builder.append(it)
                builder.append("\n\t")
            }
        }
        return builder.toString()
    }

    /**
     * Exactly one outcome is posted per auction, by whichever path wins the finished flag.
     */
    enum class AuctionOutcome {
        FILL, NO_FILL, TIMEOUT
    }

    enum class EntryStatus {
        REQUESTING, FILL, NO_FILL, TIMEOUT, SKIPPED, CAPPED, ADAPTER_ERROR, UNSUPPORTED_AD_TYPE
    }

    class EntryEvent(
            val state: EntryStatus,
            val networkName: String,
            val instanceId: String,
    )

    companion object {
        @JvmStatic
        fun reportStatus(entry: WaterfallEntry, entryStatus: EntryStatus) {
            if (EventBus.hasReceivers(16)) {
                val networkModel = entry.networkModel
                val adType = networkModel.adType
                val adNetworkName = networkModel.getName()
                val instanceId = networkModel.getInstanceId()
                val entryEvent =
                    EntryEvent(entryStatus, adNetworkName, instanceId)
                val handler = EventBus.eventBusMainThread
                handler.sendMessage(
                    handler.obtainMessage(
                        16,
                        entryEvent
                    )
                )
            }
        }
    }

    /**
     * Posts the outcome under message code 17, with the placement id as arg1 and 0 as arg2.
     */
    private fun reportEvent(auctionOutcome: AuctionOutcome) {
        if (EventBus.hasReceivers(17)) {
            val handler = EventBus.eventBusMainThread
            handler.sendMessage(
                handler.obtainMessage(
                    17,
                    placement.getId(),
                    0,
                    auctionOutcome
                )
            )
        }
    }

    fun scheduleAudit() {
        // Integer division drops the remainder, so 2500 ms becomes 2 seconds. This value is used
        // only in the timeout log message, while the timer itself uses the full milliseconds.
        val timeoutSeconds = (auditTimeoutMs / 1000).toLong()
        Logger.debug("Waterfall - Setting audit timeout for $auditTimeoutMs ms")

        // The first entry is requested before the timer is scheduled. With no entries, only the
        // timer runs, and it finishes the auction with an empty list and a TIMEOUT outcome.
        if (entryIterator.hasNext()) requestEntry(entryIterator.next(), false)
        executor.schedule({
            onAuctionTimeout(timeoutSeconds)
        }, auditTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
    }
}
