/*
 * Resolves the ad unit for a placement request by asking the reporter, passing the given ad unit,
 * the user ad type and the request's placement id.
 */
package ads.mediation

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.AdUnit
import com.fyber.offerwall.MediationReporter

object PlacementRequestHelper {

    @JvmStatic
    fun requestAdUnit(
        adType: Constants.AdType,
        screenName: String?,
        request: MediationRequest,
        reporter: MediationReporter,
        adUnit: AdUnit,
        userAdType: Constants.AdType

    ): AdUnit {
        return reporter.resolveAdUnit(adUnit, userAdType, request.placementId)
    }
}
