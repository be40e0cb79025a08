// Stand-in for the outside mediation SDK's reference to the application context.
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

import ads.mediation.ActivityCallbacksAdapter;

public final class ContextReference implements ActivityProvider {
    private volatile Context applicationContext;
    private volatile WeakReference<Activity> foreground = new WeakReference<>(null);

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context.getApplicationContext();
        registerLifecycleCallbacks(new ActivityCallbacksAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                foreground = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                foreground = new WeakReference<>(null);
            }
        });
    }

    @Override
    public Activity getForegroundActivity() {
        return foreground.get();
    }

    @Override
    public void registerLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
        }
    }

    @Override
    public void unregisterLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
