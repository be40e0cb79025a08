// Stand-in for the CPX Research SDK (surveys): init, readiness, survey list.
package com.cpx.research

import android.app.Activity
import standin.OfferSdkStandIn

object CPXResearch : OfferSdkStandIn("CPX Research") {
    fun init(activity: Activity, appId: String, secureHash: String, userId: String) = start(appId, userId, activity)

    fun hasSurveys(): Boolean = ready

    fun openSurveyList() = showWall()
}
