package manager

import androidx.appcompat.app.AppCompatActivity
import theoremreach.com.theoremreach.TheoremReach

/**
 * Shows the TheoremReach reward center.
 */
class TheoremReachManager private constructor() {
    /**
     * Both show and getInstance go through TheoremReach.getInstance(), the SDK's own shared
     * instance, not this class.
     */
    fun show(activity: AppCompatActivity) = TheoremReach.getInstance().showRewardCenter()

    companion object {
        private val instance = TheoremReachManager()

        /** Null until the provider has started. */
        fun getInstance(): TheoremReachManager? = instance.takeIf { TheoremReach.getInstance().isSurveyAvailable() }
    }
}
