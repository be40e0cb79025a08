/*
 * Request body pairing a CPM value with a user id.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class EligibleForRewardRequest(
    @SerializedName("cpm")
    val cpm: Double,
    @SerializedName("userId")
    val userId: String
)
