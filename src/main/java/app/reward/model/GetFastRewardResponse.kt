/*
 * Fast reward result: credits, earnedCredits (JSON key earnCredits) and user balance as text.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class GetFastRewardResponse(
    @SerializedName("credits")
    var credits: Int,
    @SerializedName("earnCredits")
    var earnedCredits: Int,
    @SerializedName("userBalance")
    var userBalance: String
)
