// Stand-in for the outside mediation SDK's reference to the application context.
package com.fyber.fairbid.internal;

import android.app.Application;
import android.content.Context;

public final class ContextReference implements ActivityProvider {
    private volatile Context applicationContext;

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    @Override
    public void unregisterLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
