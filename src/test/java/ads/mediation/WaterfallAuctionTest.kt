/*
 * Exercises WaterfallAuction against scripted network adapters and checks the analytics events it
 * posts to a local HTTP server. Each test builds an auction through auction(). Its AdapterPool
 * maps each network's marketing name to its adapter, and its NetworkModel list fixes the order in
 * which networks are asked. resultFuture then yields one result per model. Events pass through the
 * QueuingEventSender chain to the URL set in setUp, so a test reads them back in send order with
 * server.next(). The same config object is read by that sender and changed by
 * disabledEventsAreNotSent.
 */
package ads.mediation

import org.robolectric.RuntimeEnvironment
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.offerwall.AdUnit
import com.fyber.offerwall.EventSenderQueue
import com.fyber.offerwall.MediationReporter
import com.fyber.offerwall.WaterfallAuction
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WaterfallAuctionTest {
    /**
     * Scripted adapter. Each fetch adds one to fetches and returns a handle whose future completes
     * at once with outcome, where null is read as a fill. When answers is false, the future never
     * completes, so only the auction's timeout can settle that network.
     */
    class Network(private val name: String, private val outcome: FetchFailure?, private val answers: Boolean = true) : NetworkAdapter() {
        var fetches = 0
        /**
         * Sets adapterStarted on construction, since no test starts the adapter itself.
         */
        init { adapterStarted.set(true) }
        override fun getMarketingName() = name
        override fun getMarketingVersion() = "1.0"
        override fun getAllAdTypeCapabilities() = listOf(AdType.INTERSTITIAL)
        override fun isReady(adType: AdType, instanceId: String) = true
        override fun fetch(options: FetchOptions): FetchHandle {
            fetches++
            val future = SettableFuture.create<FetchResult>()
            if (answers) future.set(FetchResult(System.currentTimeMillis(), outcome))
            return FetchHandle(future)
        }
    }

    private val server = LocalServer()
    private val config = AnalyticsEventConfiguration()
    /**
     * Events are queued and handed to an EventSender that posts on the shared ExecutorPool. config
     * decides, both per event id and overall, whether an event is sent.
     */
    private val events = QueuingEventSender(EventSenderQueue(EventSender(PayloadSender(ExecutorPool.getInstance()), DefaultLogger)), config)

    /**
     * EventSender.eventsUrl is static, so each test points it at its own server before any auction
     * runs.
     */
    @Before fun setUp() { EventSender.eventsUrl = server.url("/event") }
    @After fun tearDown() = server.stop()

    private fun auction(timeoutMs: Int, vararg networks: Network): WaterfallAuction {
        val pool = AdapterPool()
        // The instance id is the marketing name plus "-1", for example "a-1". The list order is
        // the waterfall order.
        val models = networks.map { NetworkModel(it.marketingName, it.marketingName + "-1", AdType.INTERSTITIAL, 60) }
        networks.forEach { pool.adapters[it.marketingName] = it }
        val builder = WaterfallAuction.Builder(
            Placement(7, "main", AdType.INTERSTITIAL, AdUnit(1, true)), pool, AdEvent(),
            ScreenUtils(RuntimeEnvironment.getApplication()), models,
            MediationReporter(events, MediationReporter.SessionInfoProvider()), FetchResult.Factory()
        ).apply { auditTimeoutMs = timeoutMs; mediationRequest = MediationRequest(AdType.INTERSTITIAL, "7") }
        // The auction is returned already scheduled, so callers only wait on resultFuture.
        return WaterfallAuction(builder).also { it.scheduleAudit() }
    }

    /**
     * Reads the event id from the x-fairbid-eventid request header. single() fails the test if
     * that header is missing or repeated.
     */
    private fun eventId(hit: LocalServer.Hit) = hit.headers.getValue("x-fairbid-eventid").single().toInt()

    @Test
    fun runsNetworksInOrderAndStopsAtFirstFill() {
        val empty = Network("a", FetchFailure.NO_FILL)
        val filling = Network("b", null)
        val last = Network("c", null)
        // a answers NO_FILL, and b fills, which ends the waterfall. c is then reported as SKIPPED
        // without ever being fetched, giving fetch counts of 1, 1 and 0.
        val results = auction(10_000, empty, filling, last).resultFuture.get(5, TimeUnit.SECONDS)

        assertEquals(listOf(RequestFailure.NO_FILL, null, RequestFailure.SKIPPED),
            results.map { it.fetchResult.getFetchFailure()?.getErrorType() })
        assertEquals(listOf(1, 1, 0), listOf(empty.fetches, filling.fetches, last.fetches))
    }

    @Test
    fun timeoutIsReportedAsAnEvent() {
        // With a 100 ms timeout and a network that never answers, the only result is TIMEOUT.
        val results = auction(100, Network("slow", null, answers = false)).resultFuture.get(5, TimeUnit.SECONDS)

        assertEquals(RequestFailure.TIMEOUT, results.single().fetchResult.getFetchFailure().getErrorType())
        // The fetch attempt reaches the server first and the timeout second, each in its own
        // request.
        val attempt = server.next()
        assertEquals(AnalyticsEvent.TPN_FETCH_ATTEMPT.id, eventId(attempt))
        val timeout = server.next()
        assertEquals(AnalyticsEvent.TPN_FETCH_TIMEOUT.id, eventId(timeout))
        val event = JSONObject(timeout.body).getJSONArray("events").getJSONObject(0)
        assertEquals("slow", event.getJSONObject("network").getString("network_name"))
        assertEquals(1, event.getJSONObject("request").getInt("ad_type"))
    }

    @Test
    fun theDefaultTimeoutDoesNotRequestTheFirstEntryAgain() {
        val slow = Network("slow", null, answers = false)
        // With auditTimeoutMs at 0, the single network that never answers must still be fetched
        // exactly once and not asked again.
        auction(0, slow).resultFuture.get(5, TimeUnit.SECONDS)
        assertEquals(1, slow.fetches)
    }

    @Test
    fun disabledEventsAreNotSent() {
        val event = com.fyber.offerwall.TrackingEvent(AnalyticsEvent.TPN_FETCH_CAPPED)
        // Switching off the key for this event id suppresses the event even while the global
        // switch is on.
        config.put(AnalyticsEvent.TPN_FETCH_CAPPED.id.toString(), false)
        events.sendEvent(event, false)
        config.put(AnalyticsEvent.TPN_FETCH_CAPPED.id.toString(), true)
        // Switching off "enabled" suppresses the event even though its own id is on again.
        config.put("enabled", false)
        events.sendEvent(event, false)
        config.put("enabled", true)
        events.sendEvent(com.fyber.offerwall.TrackingEvent(AnalyticsEvent.TPN_FETCH_FILL), false)

        // Only the fill event, sent after both switches are back on, reaches the server, and no
        // other request follows it.
        assertEquals(AnalyticsEvent.TPN_FETCH_FILL.id, eventId(server.next()))
        assertTrue(server.hits.isEmpty())
    }
}
