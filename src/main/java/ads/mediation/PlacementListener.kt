/*
 * Translates interstitial callbacks into the fragment's button states. Each handled callback first
 * compares its id with the fragment's `placementDetails().placementId` and ignores any other
 * placement. Request start leads to the requesting state, and availability leads to the ready
 * state with impression data. Unavailability and hide both return to idle. Show, show-failure and
 * click callbacks do nothing.
 */
package ads.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

class PlacementListener(@JvmField val fragment: FullScreenPlacementFragment) :
    InterstitialListener {
    override fun onRequestStart(placementId: String) {
        val placementDetails = fragment.placementDetails()
        if (placementDetails.placementId == placementId) {
            fragment.showRequestingState()
        }
    }

    override fun onAvailable(placementId: String) {
        val placementDetails = fragment.placementDetails()
        if (placementDetails.placementId == placementId) {
            try {
                // A null result throws `NullPointerException`, which neither catch below handles.
                // The catches cover only `InterruptedException` and `ExecutionException`; they
                // print the stack trace and leave the UI unchanged.
                val impressionData = fragment.getImpressionData()!!
                fragment.onImpressionReady(impressionData)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        val placementDetails = fragment.placementDetails()
        if (placementDetails.placementId == placementId) {
            // Returns to idle so the placement can be requested again.
            fragment.resetPlacementUi()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {}

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {}

    override fun onClick(placementId: String) {}

    override fun onHide(placementId: String) {
        val placementDetails = fragment.placementDetails()
        if (placementDetails.placementId == placementId) {
            // After the ad closes, the idle state lets a new request be made.
            fragment.resetUi()
        }
    }
}
