/*
 * Sends each log call to one logger, chosen at call time. DebugLogger is used once the SDK has
 * started, else OfferWallLogger if the offer wall has started, else DefaultLogger. The check runs
 * again for every message, so output switches loggers as startup progresses.
 */
package ads.mediation

import com.fyber.SdkStatus
import com.fyber.fairbid.ads.OfferWall

internal object LogRouter : LogSink {

    override fun debug(message: String) {
        when {
            SdkStatus.isStarted() -> DebugLogger
            OfferWall.isStarted() -> OfferWallLogger
            else -> DefaultLogger
        }.debug(message)
    }

    override fun info(message: String) {
        when {
            SdkStatus.isStarted() -> DebugLogger
            OfferWall.isStarted() -> OfferWallLogger
            else -> DefaultLogger
        }.info(message)
    }

    override fun error(message: String) {
        when {
            SdkStatus.isStarted() -> DebugLogger
            OfferWall.isStarted() -> OfferWallLogger
            else -> DefaultLogger
        }.error(message)
    }
}
