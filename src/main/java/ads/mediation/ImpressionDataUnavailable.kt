/*
 * Supplies ImpressionData whose only real values are the placement type, depth, country and
 * variant passed in.
 */
package ads.mediation

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.PlacementType

/**
 * Impression data when the network result has no adapter: no payout, source or rendering SDK.
 */
class ImpressionDataUnavailable(
    override val placementType: PlacementType,
    override val impressionDepth: Int,
    override val countryCode: String?,
    override val variantId: String
) : ImpressionData {
    /**
     * Payout is zero with UNDISCLOSED accuracy, while the currency is still set to USD.
     */
    override val netPayout = 0.0
    override val currency = "USD"
    override val priceAccuracy = ImpressionData.PriceAccuracy.UNDISCLOSED
    override val demandSource: String? = null
    /**
     * An empty string rather than null, unlike the other unknown fields.
     */
    override val renderingSdk = ""
    override val renderingSdkVersion: String? = null
    override val networkInstanceId: String? = null
    override val impressionId: String? = null
    override val advertiserDomain: String? = null
    override val creativeId: String? = null
    override val campaignId: String? = null
}
