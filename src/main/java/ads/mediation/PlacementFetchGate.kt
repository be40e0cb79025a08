/*
 * A process-wide gate that lets a request through only if all of these hold: it is not a
 * test-suite, auto or refresh request, the placement's default ad unit has first requests enabled,
 * and the placement id has not passed before.
 */
package ads.mediation

import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement

object PlacementFetchGate {

    /**
     * Ids are only ever added, so each placement passes at most once while the process lives.
     */
    val placementIds = mutableSetOf<Int>()

    // Returns true only once per placement, and only for user-initiated requests.
    @Synchronized
    fun tryAcquire(
        mediationRequest: MediationRequest,
        placement: Placement
    ): Boolean {
        val shouldAcquire = (!mediationRequest.isTestSuiteRequest
                && placement.defaultAdUnit.firstRequestEnabled
                && !mediationRequest.isAutoRequest
                && !mediationRequest.isRefresh
                && !placementIds.contains(placement.id))

        // The check and the add happen inside the same synchronized call, so two threads cannot
        // both pass for one placement.
        if (shouldAcquire) {
            placementIds.add(placement.id)
        }

        return shouldAcquire
    }
}
