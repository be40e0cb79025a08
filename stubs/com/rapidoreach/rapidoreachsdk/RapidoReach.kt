// Stand-in for the RapidoReach SDK (surveys): init, readiness, reward center.
package com.rapidoreach.rapidoreachsdk

import android.app.Activity
import standin.OfferSdkStandIn

object RapidoReach : OfferSdkStandIn("RapidoReach") {
    fun initWithApiKeyAndUserIdAndActivityContext(apiKey: String, userId: String, activity: Activity) = start(apiKey, userId, activity)

    fun isSurveyAvailable(): Boolean = ready

    fun showRewardCenter(activity: Activity) = showWall(activity)
}
