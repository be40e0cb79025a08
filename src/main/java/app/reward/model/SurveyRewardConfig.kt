/*
 * Nullable texts for the survey and offerwall cards: a title, a description, a time line and a
 * coins line for each. The SerializedName keys spelled offerwal must stay exactly as written to
 * keep matching those JSON keys.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class SurveyRewardConfig(
    @SerializedName("surveyTitle")
    var surveyTitle: String?,
    @SerializedName("surveyDesc")
    var surveyDesc: String?,
    @SerializedName("surveyTimeDesc")
    var surveyTimeDesc: String?,
    @SerializedName("surveyCoinsDesc")
    var surveyCoinsDesc: String?,
    @SerializedName("offerwallTitle")
    var offerwallTitle: String?,
    @SerializedName("offerwallDesc")
    var offerwallDesc: String?,
    @SerializedName("offerwalTimeDesc")
    var offerwalTimeDesc: String?,
    @SerializedName("offerwalCoinsDesc")
    var offerwalCoinsDesc: String?
)
