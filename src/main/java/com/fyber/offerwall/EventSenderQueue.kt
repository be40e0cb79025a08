/*
 * Passes each tracking event straight to an EventSender, with one shared handler that only logs
 * whether the event was sent.
 */
package com.fyber.offerwall

import ads.mediation.EventSender
import com.fyber.fairbid.http.responses.ResponseHandler
import com.fyber.fairbid.internal.Logger
import java.io.InputStream

/**
 * Hands each event to the sender; the server's answer is only logged.
 */
class EventSenderQueue(private val sender: EventSender) {
    /**
     * Sends at once on each call; nothing is held or retried here.
     */
    fun enqueue(event: TrackingEvent, withPmn: Boolean) {
        sender.send(event, LoggingHandler)
    }

    private object LoggingHandler : ResponseHandler<Unit> {
        /**
         * Reads nothing from the body, because the handler's result type is Unit.
         */
        override fun process(statusCode: Int, contentType: String?, inputStream: InputStream) {}
        override fun onSuccess(statusCode: Int, headers: Map<String, List<String>>, response: Unit?) =
            Logger.debug("Event sent ($statusCode)")
        override fun onError(statusCode: Int, headers: Map<String, List<String>>, response: Unit?, errorMessage: String?) =
            Logger.warn("Event not sent ($statusCode): $errorMessage")
    }
}
