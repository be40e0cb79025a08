/*
 * Fires a callback for the first resumed activity whose canonical class name is in the list and
 * that passes the filter. It then unregisters itself.
 */
package ads.mediation

import android.app.Activity
import com.fyber.fairbid.internal.ActivityProvider

class ActivityResumeListener(
    val activityNames: List<String>,
    val activityProvider: ActivityProvider,
    val onResumed: (Activity) -> Unit,
    val shouldHandle: (Activity) -> Boolean
) : ActivityCallbacksAdapter() {

    override fun onActivityResumed(activity: Activity) {
        // Activities without a canonical class name are ignored.
        val className = activity::class.java.canonicalName ?: return
        if (activityNames.contains(className) && shouldHandle(activity)) {
            onResumed(activity)
            // Unregistering right after the first match makes this a one-shot listener, so later
            // resumes of listed activities do nothing.
            activityProvider.unregisterLifecycleCallbacks(this)
        }
    }
}
