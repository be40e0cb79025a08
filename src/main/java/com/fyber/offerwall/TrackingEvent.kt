/*
 * Holds one analytics event, its type, optional network, request and session sources and a map of
 * extras, and flattens them into a single payload map.
 */
package com.fyber.offerwall

import ads.mediation.AnalyticsEvent
import ads.mediation.CustomParamsSource
import ads.mediation.MetadataSource
import ads.mediation.ParamsSource

/**
 * An analytics event: its type, what it is about, and extra values.
 */
class TrackingEvent(val eventType: AnalyticsEvent) {
    var networkInfo: MetadataSource? = null
    var requestInfo: ParamsSource? = null
    var sessionInfo: CustomParamsSource? = null
    val extras = HashMap<String, Any?>()

    /**
     * Extras are added last, so an extra with a base key such as "network" replaces that entry; an
     * absent source maps to null.
     */
    fun payload(): Map<String, *> = mapOf(
        "event_id" to eventType.id,
        "network" to networkInfo?.toMap(),
        "request" to requestInfo?.toParams(),
        "session" to sessionInfo?.getCustomParams()
    ) + extras
}
