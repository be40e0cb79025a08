package ads.mediation

import android.view.View
import com.fyber.offerwall.PlacementDetailsFragment

/**
 * Hides the auction summary and shows the no-fill notice.
 */
internal class UiResetCallback(private val fragment: PlacementDetailsFragment) : () -> Unit {
    /**
     * Sets both visibilities outright, so calling it again changes nothing.
     */
    override fun invoke() {
        fragment.auctionSummary.container.visibility = View.GONE
        fragment.auctionNoFillContainer.visibility = View.VISIBLE
    }
}
