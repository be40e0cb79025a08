// Stand-in for the outside mediation SDK's activity provider.
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;

public interface ActivityProvider {
    Activity getForegroundActivity();

    void registerLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    void unregisterLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    /** Runs the callback once, on the next activity that resumes. */
    void runOnNextResume(ResumeCallback callback);

    interface ResumeCallback {
        void onResumed(Activity activity);
    }
}
