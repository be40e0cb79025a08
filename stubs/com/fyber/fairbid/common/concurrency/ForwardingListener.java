// Stand-in for the outside mediation SDK's listener that passes one future's outcome to another.
package com.fyber.fairbid.common.concurrency;

public final class ForwardingListener<V> implements SettableFuture.Listener<V> {
    private final SettableFuture<V> target;

    public ForwardingListener(SettableFuture<V> source, SettableFuture<V> target) {
        this.target = target;
    }

    @Override
    public void onComplete(V result, Throwable error) {
        if (error == null) {
            target.set(result);
        } else {
            target.setException(error);
        }
    }
}
