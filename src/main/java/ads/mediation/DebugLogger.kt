/*
 * Sends debug, info and error messages to the FairBid internal Logger at matching levels.
 */
package ads.mediation

import com.fyber.fairbid.internal.Logger

object DebugLogger : LogSink {
    override fun debug(message: String) = Logger.debug(message)
    override fun info(message: String) = Logger.info(message)
    override fun error(message: String) = Logger.error(message)
}
