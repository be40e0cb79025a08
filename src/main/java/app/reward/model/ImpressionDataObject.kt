/*
 * One ad impression entry, as listed in ImpressionsRequest: revenue, country, format, network
 * names, price accuracy, a click flag and a raw JSON string. All fields are nullable, and the
 * fields from hasBeenClicked onward are mutable.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class ImpressionDataObject(
    @SerializedName("publisherRevenue")
    val publisherRevenue: Double?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("adUnitFormat")
    val adUnitFormat: String?,
    @SerializedName("networkName")
    val networkName: String?,
    @SerializedName("hasBeenClicked")
    var hasBeenClicked: Boolean?,
    @SerializedName("network")
    var network: String?,
    @SerializedName("priceAccuracy")
    var priceAccuracy: String?,
    @SerializedName("jsonString")
    var jsonString: String?
)
