/*
 * Uploads the current impressions list for a user, date and advertisement id, with a flag for
 * whether a VPN was used in the session.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class ImpressionsRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("advertisementId")
    val advertisementId: String,
    @SerializedName("usedVpnInSession")
    val usedVpnInSession: Boolean,
    @SerializedName("currentImpressionsList")
    val currentImpressionsList: List<ImpressionDataObject>
)
