/*
 * Request body carrying a provider string and an email address for a user id.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class SaveFastRewardDataRequest(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("userId")
    val userId: String
)
