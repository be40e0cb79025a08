/*
 * Wraps a task so that any throwable it raises is logged and reported and then switches the SDK
 * off, instead of escaping to the executor. When adapters are started, the report includes the
 * adapter pool. Without an application context, the executor is shut down at once. Otherwise its
 * shutdown is handed to the crash reporter. The shared SDK state is then disabled in both cases.
 * In debug builds the process also exits about five seconds later.
 */
package ads.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.internal.DevLogger;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.adapter.AdapterPool;

import java.util.concurrent.ExecutorService;

public final class CrashGuard implements Runnable {

    public final Runnable delegate;
    public final ExecutorService executor;

    public CrashGuard(
            final Runnable runnable,
            final ExecutorService aliveExecutor) {
        this.delegate = runnable;
        this.executor = aliveExecutor;
    }

    @Override
    public final void run() {
        // Catching Throwable, not only Exception, sends errors such as OutOfMemoryError down the
        // same shutdown path.
        try {
            delegate.run();
        } catch (final Throwable t) {
            DevLogger.error(t, "FairBid has encountered an error and is shutting down in 5 seconds.");
            final com.fyber.fairbid.internal.ServiceLocator serviceLocator = com.fyber.fairbid.internal.ServiceLocator.INSTANCE;
            final com.fyber.fairbid.internal.Dependencies dependencies = com.fyber.fairbid.internal.ServiceLocator.DEPENDENCIES;
            final Context context = dependencies.contextReference().getApplicationContext();
            if (context != null) {
                final AdapterPool adapterPool = com.fyber.AdaptersStatus.isStarted() ? serviceLocator.adapterPool() : null;
                // Shutdown is passed to the reporter as a callback here, not called directly.
                dependencies.crashReporter().report(t, adapterPool, true, executor::shutdown);
            } else {
                executor.shutdown();
            }
            dependencies.fairBidState.getValue().disableSDK();
            if (context != null && Utils.isDebug(context)) {
                // The exit is posted to the main looper after 5000 ms, which matches the five
                // seconds in the logged message. Release builds never exit here.
                new Handler(Looper.getMainLooper()).postDelayed(() -> System.exit(0), 5000L);
            }
        }
    }

}
