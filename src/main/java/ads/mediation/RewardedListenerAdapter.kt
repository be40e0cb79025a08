package ads.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener

import java.util.concurrent.ExecutionException

/**
 * An adapter for `RewardedListener`
 *
 * Events of the matching placement are forwarded to the placement screen; the other callbacks are no-ops.
 */
class RewardedListenerAdapter(private val fragment: FullScreenPlacementFragment) : RewardedListener {
    /**
     * Every callback here ignores placement ids other than the screen's own placement.
     */
    override fun onRequestStart(placementId: String) {
        if(fragment.placementDetails().placementId == placementId) {
            fragment.showRequestingState()
        }
    }

    /**
     * Only interruption and execution failures are caught, and just printed; the ad then never
     * reaches the ready state for this availability event.
     */
    override fun onAvailable(placementId: String) {
        if (fragment.placementDetails().placementId == placementId) {
            try {
                fragment.onImpressionReady(fragment.getImpressionData()!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if(fragment.placementDetails().placementId == placementId) {
            fragment.resetPlacementUi()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {}

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {}

    override fun onCompletion(placementId: String, isCompleted: Boolean) {}

    /**
     * Hiding resets the whole UI, while unavailability only resets the placement UI.
     */
    override fun onHide(placementId: String) {
        if(fragment.placementDetails().placementId == placementId) {
            fragment.resetUi()
        }
    }

    override fun onClick(placementId: String) {}
}
