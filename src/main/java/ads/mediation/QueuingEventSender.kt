/*
 * Checks the remote analytics configuration before enqueuing a tracking event, and logs the events
 * it drops.
 */
package ads.mediation

import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.TrackingEvent
import com.fyber.offerwall.EventSenderQueue

/**
 * Filters events by the remote analytics configuration and enqueues the enabled ones.
 */
class QueuingEventSender(
    private val eventSender: EventSenderQueue,
    private val analyticsConfiguration: AnalyticsEventConfiguration
) {

    fun sendEvent(event: TrackingEvent, withPmn: Boolean) {
        val eventId = event.eventType.id

        // A global switch; a missing key counts as enabled.
        val enabled = analyticsConfiguration.get(
            "enabled",
            true
        )
        // Per-event switches are keyed by the event type id as text; for example, id 7 is looked
        // up under "7", and a missing key also means enabled.
        val eventEnabled = enabled && analyticsConfiguration.get(
            eventId.toString(),
            true
        )

        if (!enabled || !eventEnabled) {
            Logger.format(
                "Event %d is not being sent - disabled by remote configuration.",
                eventId
            )
            return
        }

        eventSender.enqueue(event, withPmn)
    }
}
