/*
 * Fills the auction summary panel of a placement details screen from a winning ad's impression
 * data. It works out which network won, picks that network's adapter from the global registry for
 * the icon, then writes the title, instance id and net payout text and hides the no-fill panel. It
 * sets views directly, so it has to run on the UI thread.
 */
package ads.mediation

import android.view.View
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter
import com.fyber.offerwall.AdapterRegistry
import com.fyber.offerwall.PlacementDetailsFragment

internal class AuctionSummaryBinder(
    private val fragment: PlacementDetailsFragment,
    private val impressionData: ImpressionData
) : () -> Unit {

    override fun invoke() {
        val auctionSummaryBinding = fragment.auctionSummary
        auctionSummaryBinding.container.visibility = View.VISIBLE

        val networkInstanceId = impressionData.networkInstanceId
        val demandSource = impressionData.demandSource
        val netPayout = impressionData.netPayout
        val advertiserDomain = impressionData.advertiserDomain

        // Mock demand sources name their network after the first space; others are matched by marketing name
        val canonicalName = if (demandSource == null || !demandSource.startsWith("mock")) {
            // Takes the first Network whose marketing name is a prefix of the demand source, so
            // enum order decides between overlapping names; a null source matches nothing and
            // gives null.
            Network.values().firstOrNull { demandSource != null && demandSource.startsWith(it.marketingName) }?.canonicalName
        } else {
            // For example "mock Foo" gives "Foo", while "mock" with no space falls back to the
            // whole string.
            demandSource.substringAfter(" ", demandSource)
        }

        val adapterRegistry = AdapterRegistry.getInstance()
        val networkAdapter = canonicalName?.let { name -> adapterRegistry.adapters.firstOrNull { it.canonicalName == name } }
            ?: run {
                val marketplaceName = Network.FYBERMARKETPLACE.canonicalName
                val marketplaceRegistry = AdapterRegistry.getInstance()
                marketplaceName?.let { name -> marketplaceRegistry.adapters.firstOrNull { it.canonicalName == name } } as MarketplaceAdapter
            }
        auctionSummaryBinding.icon.setImageResource(networkAdapter.getIconResource())
        auctionSummaryBinding.title.text = auctionSummaryBinding.view.context.getString(
            R.string.winner_ad, demandSource
        )
        // Wins rendered through the marketplace show its name with the demand source in brackets
        // and hide the instance id line; other wins show the instance id.
        if (impressionData.renderingSdk.contains(Network.FYBERMARKETPLACE.marketingName)) {
            auctionSummaryBinding.title.text = auctionSummaryBinding.view.context.getString(
                R.string.winner_ad, Network.FYBERMARKETPLACE.marketingName + " (" + demandSource + ")"
            )
            auctionSummaryBinding.instanceIdView.visibility = View.GONE
        } else {
            auctionSummaryBinding.instanceIdView.visibility = View.VISIBLE
            auctionSummaryBinding.instanceIdView.text = auctionSummaryBinding.view.context.getString(
                R.string.instance_id, networkInstanceId
            )
        }

        auctionSummaryBinding.netPayout.text = auctionSummaryBinding.view.context.getString(
            R.string.net_payout, netPayout.toString()
        )

        fragment.auctionNoFillContainer.visibility = View.GONE
    }

}
