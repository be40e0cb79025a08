package ads.mediation

import android.view.View
import com.fyber.offerwall.OfferWallView

/**
 * Hides the auction summary and shows the no-fill notice.
 */
internal class UiResetCallback(private val offerWallView: OfferWallView) : () -> Unit {
    override fun invoke() {
        offerWallView.auctionSummary.container.visibility = View.GONE
        offerWallView.auctionNoFillContainer.visibility = View.VISIBLE
    }
}
