// Stand-in for the outside mediation SDK's public impression data.
package com.fyber.fairbid.ads

import org.json.JSONObject

interface ImpressionData {
    val netPayout: Double
    val currency: String
    val priceAccuracy: PriceAccuracy
    val demandSource: String?
    val renderingSdk: String
    val renderingSdkVersion: String?
    val networkInstanceId: String?
    val placementType: PlacementType
    val countryCode: String?
    val impressionId: String?
    val advertiserDomain: String?
    val creativeId: String?
    val campaignId: String?
    val impressionDepth: Int
    val variantId: String?
    val jsonString: String
        get() = JSONObject().put("net_payout", netPayout).put("currency", currency)
            .put("price_accuracy", priceAccuracy).put("demand_source", demandSource)
            .put("placement_type", placementType).put("impression_depth", impressionDepth).toString()

    enum class PriceAccuracy { UNDISCLOSED, PREDICTED, PROGRAMMATIC }
}
