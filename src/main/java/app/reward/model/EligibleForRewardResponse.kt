/*
 * Server answer on reward eligibility: the expected reward in credits and as text, two cashout
 * flags, a CPM threshold for the special reward, and a FastRewardConfig that may be null.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class EligibleForRewardResponse(
    @SerializedName("expectedRewardInCredits")
    var expectedRewardInCredits: Int,
    @SerializedName("expectedReward")
    var expectedReward: String,
    @SerializedName("canCashoutWithPayeer")
    var canCashoutWithPayeer: Boolean,
    @SerializedName("canCashout")
    var canCashout: Boolean,
    @SerializedName("minimalCpmForSpecialReward")
    var minimalCpmForSpecialReward: Double,
    @SerializedName("fastRewardConfig")
    var fastRewardConfig: FastRewardConfig?
)
