package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.vungle.warren.error.VungleException

/** Maps a Vungle error to the request failure. */
object VungleErrorMapper {
    /**
     * Only NO_SERVE counts as no fill; every other code maps to INTERNAL.
     */
    fun toRequestFailure(exception: VungleException): RequestFailure =
        if (exception.exceptionCode == VungleException.NO_SERVE) RequestFailure.NO_FILL else RequestFailure.INTERNAL
}
