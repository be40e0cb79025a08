// Stand-in for the outside mediation SDK's activity provider.
package com.fyber.fairbid.internal;

import android.app.Application;

public interface ActivityProvider {
    void unregisterLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);
}
