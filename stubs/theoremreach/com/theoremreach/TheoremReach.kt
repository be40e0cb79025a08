// Stand-in for the TheoremReach SDK (surveys): init, lifecycle, reward center.
package theoremreach.com.theoremreach

import android.app.Activity
import standin.OfferSdkStandIn

class TheoremReach private constructor() : OfferSdkStandIn("TheoremReach") {
    fun onPause() { activity = null }

    fun onResume(activity: Activity) { this.activity = activity }

    /**
     * True once any non-empty key was given; TheoremReach instead reports whether surveys are
     * actually available.
     */
    fun isSurveyAvailable(): Boolean = ready

    fun showRewardCenter() = showWall()

    companion object {
        private val instance = TheoremReach()

        @JvmStatic
        fun initWithApiKeyAndUserIdAndActivityContext(apiKey: String, userId: String, activity: Activity): TheoremReach =
            instance.also { it.start(apiKey, userId, activity) }

        @JvmStatic
        fun getInstance(): TheoremReach = instance
    }
}
