// Stand-in for the outside mediation SDK's settable future.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class SettableFuture<V> extends CompletableFuture<V> {
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable t) {
        return completeExceptionally(t);
    }

    public void addListener(Listener<V> listener, Executor executor) {
        whenCompleteAsync(listener::onComplete, executor);
    }

    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((result, error) -> listener.run(), executor);
    }

    public interface Listener<V> {
        void onComplete(V result, Throwable error);
    }
}
