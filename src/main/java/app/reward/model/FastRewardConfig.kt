/*
 * Texts for the fast cashout and big reward screens: a title and description for the first, second
 * and last step, one big reward title and description pair, and a maximum ad count. All nine
 * fields are nullable, so any of them may be absent from the JSON.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class FastRewardConfig(
    @SerializedName("fastCashOutTitleOne")
    var fastCashOutTitleOne: String?,
    @SerializedName("fastCashOutDescOne")
    var fastCashOutDescOne: String?,
    @SerializedName("fastCashOutTitleTwo")
    var fastCashOutTitleTwo: String?,
    @SerializedName("fastCashOutDescTwo")
    var fastCashOutDescTwo: String?,
    @SerializedName("fastCashOutTitleLast")
    var fastCashOutTitleLast: String?,
    @SerializedName("fastCashOutDescLast")
    var fastCashOutDescLast: String?,
    @SerializedName("numberOfMaxAds")
    var numberOfMaxAds: Int?,
    @SerializedName("bigRewardTitleOne")
    var bigRewardTitleOne: String?,
    @SerializedName("bigRewardDescOne")
    var bigRewardDescOne: String?
)
