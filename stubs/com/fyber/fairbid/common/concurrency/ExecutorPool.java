// Stand-in for the outside mediation SDK's shared executor.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorPool {
    private static final ScheduledThreadPoolExecutor INSTANCE = new ScheduledThreadPoolExecutor(2, r -> {
        Thread t = new Thread(r, "mediation-pool");
        t.setDaemon(true);
        return t;
    });

    public static ScheduledThreadPoolExecutor getInstance() {
        return INSTANCE;
    }
}
