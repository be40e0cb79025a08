/*
 * Builds and queues analytics events for the outcomes of fetching an ad from a network: fill,
 * failure, timeout, unsupported ad type and adapter not started. Each public report method passes
 * its event type and its extra key/value pairs to report. That method creates a TrackingEvent,
 * attaches network, request and session information, and hands the event to the
 * QueuingEventSender. The session is read from SessionInfoProvider as each event is built, so
 * every event carries whatever session was set last.
 */
package com.fyber.offerwall

import ads.mediation.AdTypeUtils
import ads.mediation.AnalyticsEvent
import ads.mediation.NetworkInstance
import ads.mediation.PlacementEventData
import ads.mediation.QueuingEventSender
import ads.mediation.SessionInfo
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest

/**
 * Turns what happens to a mediation request into analytics events.
 */
class MediationReporter(val eventSender: QueuingEventSender, val sessionInfoProvider: SessionInfoProvider) {
    val eventFactory = EventFactory()

    /**
     * Only logs the choice; the same ad unit is returned unchanged.
     */
    fun resolveAdUnit(adUnit: AdUnit, adType: Constants.AdType, placementId: String): AdUnit {
        Logger.debug("MediationReporter - $adType placement $placementId uses ad unit ${adUnit.id}")
        return adUnit
    }

    fun reportFetchFill(request: MediationRequest, network: NetworkModel, latency: Long, immediate: Boolean, sinceResult: Long) =
        report(AnalyticsEvent.TPN_FETCH_FILL, request, network, "latency" to latency, "immediate" to immediate, "since_result" to sinceResult)

    fun reportFetchFailure(request: MediationRequest, network: NetworkModel, latency: Long, immediate: Boolean, sinceResult: Long, error: String?) =
        report(AnalyticsEvent.TPN_FETCH_FAILURE, request, network, "latency" to latency, "immediate" to immediate, "since_result" to sinceResult, "error" to error)

    fun reportFetchTimeout(request: MediationRequest, network: NetworkModel, latency: Long, immediate: Boolean) =
        report(AnalyticsEvent.TPN_FETCH_TIMEOUT, request, network, "latency" to latency, "immediate" to immediate)

    fun reportUnsupportedAdType(request: MediationRequest, network: NetworkModel, error: String) =
        report(AnalyticsEvent.TPN_FETCH_UNSUPPORTED, request, network, "error" to error)

    fun reportAdapterNotStarted(request: MediationRequest, network: NetworkModel, reason: Any?) =
        report(AnalyticsEvent.TPN_ADAPTER_NOT_STARTED, request, network, "error" to reason?.toString())

    /**
     * Extras are copied into the event's map as given, so a null value such as a missing error is
     * stored under its key rather than left out.
     */
    private fun report(type: AnalyticsEvent, request: MediationRequest, network: NetworkModel, vararg extras: Pair<String, Any?>) {
        val event = eventFactory.create(type)
        event.networkInfo = networkInfoOf(network)
        event.requestInfo = requestInfoOf(request)
        // Null until a session has been set on the provider; the event then carries no session.
        event.sessionInfo = sessionInfoProvider.provide()
        event.extras.putAll(extras)
        eventSender.sendEvent(event, false)
    }

    class EventFactory {
        fun create(type: AnalyticsEvent) = TrackingEvent(type)
    }

    class SessionInfoProvider {
        /**
         * Volatile so that a session set on one thread is seen by reports built on other threads.
         */
        @Volatile
        var current: SessionInfo? = null

        fun provide() = current
    }

    companion object {
        @JvmStatic
        fun networkInfoOf(network: NetworkModel) = NetworkInstance(network.name, network.instanceId)

        /**
         * A numeric placement id fills the first field, so "123" gives 123, while "abc" gives
         * null; the raw string is passed as well either way.
         */
        @JvmStatic
        fun requestInfoOf(request: MediationRequest) =
            PlacementEventData(request.placementId.toIntOrNull(), null, AdTypeUtils.toCode(request.adType), request.placementId, request.requestId, null)
    }
}
