package ads.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure

/** Maps a Pangle load error code to the fetch failure. */
object PangleErrorMapper {
    private const val NO_FILL = 20001

    /**
     * Only the NO_FILL code maps to no fill; every other code is INTERNAL, with the code in the
     * message.
     */
    fun getFyberMediationError(code: Int): FetchFailure =
        if (code == NO_FILL) FetchFailure.NO_FILL else FetchFailure(RequestFailure.INTERNAL, "Pangle error $code")
}
