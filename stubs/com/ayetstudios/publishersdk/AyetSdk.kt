// Stand-in for the ayeT-Studios SDK (offer wall): init, readiness, offer wall.
package com.ayetstudios.publishersdk

import android.app.Activity
import standin.OfferSdkStandIn

object AyetSdk : OfferSdkStandIn("ayeT") {
    fun init(activity: Activity, adSlot: String, userId: String) = start(adSlot, userId, activity)

    fun isInitialized(): Boolean = ready

    fun showOfferwall(activity: Activity, adSlot: String) = showWall(activity)
}
