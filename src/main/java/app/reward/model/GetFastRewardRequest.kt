/*
 * Request body for a fast reward, carrying a withdraw flag and user id.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class GetFastRewardRequest(
    @SerializedName("isWithWithdraw")
    val isWithWithdraw: Boolean,
    @SerializedName("userId")
    val userId: String
)
