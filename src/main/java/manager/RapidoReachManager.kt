package manager

import androidx.appcompat.app.AppCompatActivity
import com.rapidoreach.rapidoreachsdk.RapidoReach

/**
 * Shows the RapidoReach reward center.
 */
class RapidoReachManager private constructor() {
    fun show(activity: AppCompatActivity) = RapidoReach.showRewardCenter(activity)

    companion object {
        // getInstance returns null whenever RapidoReach reports no survey available, not only
        // before start.
        private val instance = RapidoReachManager()

        /** Null until the provider has started. */
        fun getInstance(): RapidoReachManager? = instance.takeIf { RapidoReach.isSurveyAvailable() }
    }
}
