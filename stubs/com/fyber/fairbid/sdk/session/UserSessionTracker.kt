// Stand-in for the outside mediation SDK's user session tracker.
package com.fyber.fairbid.sdk.session

import com.fyber.fairbid.internal.Constants

class UserSessionTracker {
    val currentSession = Session()

    class Session {
        private val impressions = HashMap<Constants.AdType, Int>()

        fun impressionsFor(adType: Constants.AdType): Int = impressions[adType] ?: 0

        fun trackImpression(adType: Constants.AdType) {
            impressions[adType] = impressionsFor(adType) + 1
        }
    }
}
