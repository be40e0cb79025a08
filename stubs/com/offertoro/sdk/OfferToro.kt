// Stand-in for the OfferToro SDK (offer wall): init, readiness, offer wall.
package com.offertoro.sdk

import android.app.Activity
import standin.OfferSdkStandIn

object OfferToro : OfferSdkStandIn("OfferToro") {
    fun init(activity: Activity, appId: String, secretKey: String, userId: String) = start(appId.takeIf { secretKey.isNotEmpty() }, userId, activity)

    fun isReady(): Boolean = ready

    fun showOfferWall(activity: Activity) = showWall(activity)
}
