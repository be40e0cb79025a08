/*
 * Sends messages to LogDispatcher under the "Mediation" tag; info messages are logged at warning
 * level.
 */
package ads.mediation

import logging.LogDispatcher

object DefaultLogger : LogSink {
    override fun debug(message: String) = LogDispatcher.debug("Mediation", message)
    override fun info(message: String) = LogDispatcher.warning("Mediation", message)
    override fun error(message: String) = LogDispatcher.error("Mediation", message)
}
