// Stand-in for the BitLabs SDK (surveys): init, readiness, offer wall.
package ai.bitlabs.sdk

import android.app.Activity
import standin.OfferSdkStandIn

object BitLabs : OfferSdkStandIn("BitLabs") {
    fun init(activity: Activity, token: String, uid: String) = start(token, uid, activity)

    fun hasSurveys(): Boolean = ready

    fun launchOfferWall(activity: Activity) = showWall(activity)
}
