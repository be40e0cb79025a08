package manager

import androidx.appcompat.app.AppCompatActivity
import com.tapr.sdk.TapResearch

/**
 * Shows the TapResearch survey wall.
 */
class TapResearchManager private constructor() {
    fun show(activity: AppCompatActivity) = TapResearch.showSurveyWall(activity)

    companion object {
        // getInstance asks TapResearch.isReady on every call, so null means not ready at that
        // moment.
        private val instance = TapResearchManager()

        /** Null until the provider has started. */
        fun getInstance(): TapResearchManager? = instance.takeIf { TapResearch.isReady() }
    }
}
