/*
 * Sends OfferWall log messages to LogDispatcher under one fixed tag, mapping debug, info and error
 * calls.
 */
package ads.mediation

import logging.LogDispatcher

object OfferWallLogger : LogSink {
    override fun debug(message: String) {
        LogDispatcher.debug("OfferWall SDK", message)
    }

    override fun info(message: String) {
        // Info messages are dispatched at warning level.
        LogDispatcher.warning("OfferWall SDK", message)
    }

    override fun error(message: String) {
        LogDispatcher.error("OfferWall SDK", message)
    }
}
