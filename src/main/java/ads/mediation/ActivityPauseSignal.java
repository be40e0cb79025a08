package ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.internal.Logger;

import java.util.Locale;

/**
 * Subclass of {@link PauseSignal} which pauses when an {@link Activity} stays paused for the
 * configured delay, and resumes when an {@link Activity} resumes.
 */
public class ActivityPauseSignal extends PauseSignal implements Application.ActivityLifecycleCallbacks {

    private static final int PAUSE_MESSAGE = 123;

    /**
     * Delay in milliseconds between an {@link Activity} pausing and this signal pausing.
     */
    public final int pauseDelayMs;
    public final Handler pauseHandler;

    public ActivityPauseSignal(int pauseDelayMs, String name) {
        super(name);
        this.pauseDelayMs = pauseDelayMs;
        // On the main looper, so pause messages are handled on the main thread.
        this.pauseHandler = new Handler(Looper.getMainLooper(), message -> {
            return handlePauseMessage(message);
        });
    }

    private boolean handlePauseMessage(Message message) {
        if (message.what == PAUSE_MESSAGE) {
            // Only the first false-to-true change of paused logs and notifies observers.
            if (paused.compareAndSet(false, true)) {
                Logger.info(String.format(Locale.ENGLISH, "PauseSignal \"%s\" is pausing...", name));

                changedAt = pausedAt = System.currentTimeMillis();

                for (PauseSignal.Listener listener : listeners) {
                    listener.onPause(this);
                }
            }
            // True marks the pause message handled; other what values return false.
            return true;
        }
        return false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // While a message is pending or paused is already set, further pauses keep the original
        // deadline instead of extending it.
        if (!pauseHandler.hasMessages(PAUSE_MESSAGE) && !paused.get()) {
            pauseHandler.sendEmptyMessageDelayed(PAUSE_MESSAGE, pauseDelayMs);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any resume cancels a pending pause, so switching activities faster than pauseDelayMs
        // never pauses.
        pauseHandler.removeMessages(PAUSE_MESSAGE);

        if (paused.compareAndSet(true, false)) {
            changedAt = System.currentTimeMillis();
            Logger.info(String.format(
                    Locale.ENGLISH,
                    "PauseSignal \"%s\" is resuming after %dms",
                    name,
                    paused.get() ? System.currentTimeMillis() - pausedAt : changedAt - pausedAt));

            for (PauseSignal.Listener listener : listeners) {
                listener.onResume(this);
            }
        }
    }

    // Unused, just to satisfy interface:

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
