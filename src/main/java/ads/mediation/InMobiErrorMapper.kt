/*
 * Converts an InMobi request status into a FetchFailure that keeps InMobi's message. No fill,
 * unreachable network, timeout and internal error map to their counterparts; any other status code
 * becomes UNKNOWN.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode

object InMobiErrorMapper {
    fun toFetchFailure(status: InMobiAdRequestStatus): FetchFailure = FetchFailure(
        when (status.statusCode) {
            StatusCode.NO_FILL -> RequestFailure.NO_FILL
            StatusCode.NETWORK_UNREACHABLE -> RequestFailure.NETWORK_ERROR
            StatusCode.REQUEST_TIMED_OUT -> RequestFailure.TIMEOUT
            StatusCode.INTERNAL_ERROR -> RequestFailure.INTERNAL
            else -> RequestFailure.UNKNOWN
        },
        status.message
    )
}
