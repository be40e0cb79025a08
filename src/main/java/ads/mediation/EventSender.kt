/*
 * Posts tracking events as JSON over HTTP. send converts an event's payload to a JSONObject and
 * puts the event type id in an X-FairBid-EventId header. post then wraps that object in an events
 * array and hands the request to payloadSender's executor, with eventsUrl as the target. Replies
 * go to the caller's handler.
 */
package ads.mediation

import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.http.responses.ResponseHandler
import com.fyber.offerwall.TrackingEvent
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EventSender constructor(val payloadSender: PayloadSender, val logger: LogSink) {

    fun <T> send(event: TrackingEvent, responseHandler: ResponseHandler<T>) {
        try {
            val eventDataJSON: JSONObject = JsonUtils.toJsonObject(event.payload())
            val headers = Collections.singletonMap(
                "X-FairBid-EventId",
                event.eventType.id.toString()
            )
            post(eventDataJSON, responseHandler, headers)
        } catch (e: JSONException) {
            logger.error(
                "Sending event " + event.eventType.id + " failed on attaching data: " + e.message
            )
        }
    }

    fun <T> post(
        eventDataJSON: JSONObject,
        responseHandler: ResponseHandler<T>,
        headers: Map<String, String>
    ) {
        // The body is an object whose events array holds exactly this one event.
        val payload = JSONObject()
        val events = JSONArray().apply {
            put(eventDataJSON)
        }

        try {
            payload.put("events", events)
        } catch (e: JSONException) {
            logger.error("Sending events failed: ${e.message}")
        }

        HttpClient.createHttpConnectionBuilder(eventsUrl)
            .withPostBodyProvider(JsonPostBodyProvider(payload))
            .withHeaders(headers)
            .withResponseHandler(responseHandler)
            .build()
            .trigger(payloadSender.executorService)
    }

    /**
     * It is mutable and read on each post, so changing it redirects later requests.
     */
    companion object {
        // Where events are posted; the "mediation.events.url" system property sets it.
        @JvmField
        var eventsUrl: String = System.getProperty("mediation.events.url", "http://localhost:8080/event")
    }

}
