// Stand-in for the outside mediation SDK's reference to the application context; it follows the resumed activity.
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import ads.mediation.ActivityCallbacksAdapter;

public final class ContextReference extends ActivityCallbacksAdapter implements ActivityProvider {
    private volatile Context applicationContext;
    private volatile WeakReference<Activity> foreground = new WeakReference<>(null);
    private final Queue<ResumeCallback> onNextResume = new ConcurrentLinkedQueue<>();

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
        }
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

    @Override
    public Activity getForegroundActivity() {
        return foreground.get();
    }

    @Override
    public void runOnNextResume(ResumeCallback callback) {
        onNextResume.add(callback);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = new WeakReference<>(activity);
        ResumeCallback callback;
        while ((callback = onNextResume.poll()) != null) {
            callback.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (foreground.get() == activity) {
            foreground = new WeakReference<>(null);
        }
    }
}
