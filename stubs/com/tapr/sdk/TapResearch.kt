// Stand-in for the TapResearch SDK (surveys): configure, readiness, survey wall.
package com.tapr.sdk

import android.app.Activity
import standin.OfferSdkStandIn

object TapResearch : OfferSdkStandIn("TapResearch") {
    fun configure(apiToken: String, userId: String, activity: Activity) = start(apiToken, userId, activity)

    fun isReady(): Boolean = ready

    fun showSurveyWall(activity: Activity) = showWall(activity)
}
