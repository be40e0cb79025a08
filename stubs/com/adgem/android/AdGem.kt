// Stand-in for the AdGem SDK (offer wall): init, readiness, offer wall.
package com.adgem.android

import android.app.Activity
import standin.OfferSdkStandIn

object AdGem : OfferSdkStandIn("AdGem") {
    fun init(activity: Activity, appId: String, playerId: String) = start(appId, playerId, activity)

    fun isOfferWallReady(): Boolean = ready

    fun showOfferWall(activity: Activity) = showWall(activity)
}
