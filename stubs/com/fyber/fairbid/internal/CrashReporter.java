// Stand-in for the outside mediation SDK's crash reporter: logs the error, then runs the callback.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.mediation.adapter.AdapterPool;

public final class CrashReporter {
    public void report(Throwable t, AdapterPool adapterPool, boolean fatal, Runnable onDone) {
        DevLogger.error(t, "Crash reported" + (fatal ? " (fatal)" : ""));
        onDone.run();
    }
}
