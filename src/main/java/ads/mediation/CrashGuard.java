package ads.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.internal.DevLogger;
import com.fyber.fairbid.internal.FairBidState;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.adapter.AdapterPool;

import java.util.concurrent.ExecutorService;

/**
 * Runs a task and turns any Throwable, including Errors, into an SDK shutdown instead of letting
 * it propagate.
 */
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
        try {
            delegate.run();
        } catch (final Throwable t) {
            DevLogger.error(t, "FairBid has encountered an error and is shutting down in 5 seconds.");
            final com.fyber.fairbid.internal.e_2 sdkAnchor = com.fyber.fairbid.internal.e_2.a;
            final com.fyber.fairbid.internal.f_2 schematic = com.fyber.fairbid.internal.e_2.b;
            final Context context = schematic.c().getApplicationContext();
            // Without an application context the executor is shut down right away; otherwise
            // shutdown is passed on as the callback.
            if (context != null) {
                final AdapterPool adapterPool = com.fyber.a_2.g() ? sdkAnchor.a() : null;
                schematic.d().e(t, adapterPool, true, executor::shutdown);
            } else {
                executor.shutdown();
            }
            ((FairBidState) schematic.c.getValue()).disableSDK();
            // Only debug builds exit the process, 5000 ms later, matching the logged message.
            if (context != null && Utils.isDebug(context)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> System.exit(0), 5000L);
            }
        }
    }

}
