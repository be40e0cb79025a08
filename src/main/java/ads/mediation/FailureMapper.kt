/*
 * Translates Marketplace load error types into request failures. No fill, network error and
 * timeout map one to one; every other type becomes INTERNAL.
 */
package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import marketplace.AdLoadError

/** Maps a Marketplace load error to the request failure. */
object FailureMapper {
    fun toRequestFailure(error: AdLoadError): RequestFailure = when (error.type) {
        AdLoadError.Type.NO_FILL -> RequestFailure.NO_FILL
        AdLoadError.Type.NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
        AdLoadError.Type.TIMEOUT -> RequestFailure.TIMEOUT
        else -> RequestFailure.INTERNAL
    }
}
