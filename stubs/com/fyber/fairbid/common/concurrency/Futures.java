// Stand-in for the outside mediation SDK's future helpers: value-or-default and timeout.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Futures {
    public static Object getOrDefault(Future<?> future, Object defaultValue) {
        try {
            Object value = future.isDone() ? future.get() : null;
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static <V> SettableFuture<V> withTimeout(SettableFuture<V> source, ScheduledExecutorService executor, long time, TimeUnit unit) {
        SettableFuture<V> result = SettableFuture.create();
        source.addListener(new ForwardingListener<>(source, result), executor);
        executor.schedule(() -> result.setException(new ExecutionException(new TimeoutException("Timed out after " + time + " " + unit))), time, unit);
        return result;
    }
}
