/*
 * Sorts a Mintegral error message into a request failure by keywords, ignoring case.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure

/** Maps a Mintegral load error message to the request failure. */
object MintegralErrors {
    /**
     * Checks run in order, so "no fill, timeout" gives NO_FILL; a message matching nothing gives
     * UNKNOWN.
     */
    fun toRequestFailure(message: String): RequestFailure = when {
        message.contains("no ads", ignoreCase = true) || message.contains("no fill", ignoreCase = true) -> RequestFailure.NO_FILL
        message.contains("timeout", ignoreCase = true) -> RequestFailure.TIMEOUT
        message.contains("network", ignoreCase = true) -> RequestFailure.NETWORK_ERROR
        else -> RequestFailure.UNKNOWN
    }
}
