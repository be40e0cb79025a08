// Stand-in for the outside mediation SDK's activity provider.
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;

public interface ActivityProvider {
    void unregisterLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    Activity getForegroundActivity();

    /** Runs the callback once, on the next activity that resumes. */
    void b(ResumeCallback callback);

    interface ResumeCallback {
        void onResumed(Activity activity);
    }
}
