package ads.mediation

import android.app.Activity

object TestSuitePopupHelper {
    /**
     * True only for a live activity: not finishing and not yet destroyed.
     */
    fun canShow(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
