package ads.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener

import java.util.concurrent.ExecutionException

/**
 * An adapter for `RewardedListener`
 *
 * Events of the matching placement are forwarded to the rewarded ad; the other callbacks are no-ops.
 */
class RewardedListenerAdapter(private val rewardedAd: FullScreenPlacementFragment) : RewardedListener {
    /**
     * Every callback here ignores placement ids other than this ad's own placement.
     */
    override fun onRequestStart(placementId: String) {
        if(rewardedAd.placementDetails().placementId == placementId) {
            rewardedAd.showRequestingState()
        }
    }

    /**
     * Only interruption and execution failures are caught, and just printed; the ad then never
     * reaches the ready state for this availability event.
     */
    override fun onAvailable(placementId: String) {
        if (rewardedAd.placementDetails().placementId == placementId) {
            try {
                rewardedAd.onImpressionReady(rewardedAd.getImpressionData()!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if(rewardedAd.placementDetails().placementId == placementId) {
            rewardedAd.resetPlacementUi()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {}

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {}

    override fun onCompletion(placementId: String, isCompleted: Boolean) {}

    /**
     * Hiding resets the whole UI, while unavailability only resets the placement UI.
     */
    override fun onHide(placementId: String) {
        if(rewardedAd.placementDetails().placementId == placementId) {
            rewardedAd.resetUi()
        }
    }

    override fun onClick(placementId: String) {}
}
