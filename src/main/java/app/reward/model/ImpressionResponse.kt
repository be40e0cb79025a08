/*
 * Server flags that steer the UI: show an info dialog with dialogText, force close or finish the
 * app, show a swipe check or the next ad offer, plus an app link. Only shouldShowNextAdOffer is
 * non-nullable.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class ImpressionResponse(
    @SerializedName("shouldShowInfoDialog")
    var shouldShowInfoDialog: Boolean?,
    @SerializedName("shouldForceClose")
    var shouldForceClose: Boolean?,
    @SerializedName("dialogText")
    var dialogText: String?,
    @SerializedName("appLink")
    var appLink: String?,
    @SerializedName("needToShowSwipeCheck")
    var needToShowSwipeCheck: Boolean?,
    @SerializedName("shouldShowNextAdOffer")
    var shouldShowNextAdOffer: Boolean,
    @SerializedName("shouldForceFinishTheApp")
    var shouldForceFinishTheApp: Boolean?
)
