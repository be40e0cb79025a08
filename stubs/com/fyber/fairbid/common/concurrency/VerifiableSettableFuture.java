// Stand-in for the outside mediation SDK's verifiable settable future.
package com.fyber.fairbid.common.concurrency;

public class VerifiableSettableFuture<V> extends SettableFuture<V> {
    public static <V> VerifiableSettableFuture<V> create() {
        return new VerifiableSettableFuture<>();
    }
}
