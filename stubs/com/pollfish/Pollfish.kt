// Stand-in for the Pollfish SDK (surveys): init, presence, show.
package com.pollfish

import android.app.Activity
import standin.OfferSdkStandIn

class Pollfish {
    companion object : OfferSdkStandIn("Pollfish") {
        /**
         * releaseMode is ignored.
         */
        fun initWith(activity: Activity, apiKey: String, userId: String, releaseMode: Boolean) {
            start(apiKey, userId, activity)
        }

        fun isPollfishPresent(): Boolean = ready

        fun show() = showWall()
    }
}
