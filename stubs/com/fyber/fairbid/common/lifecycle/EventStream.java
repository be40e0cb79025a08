// Stand-in for the outside mediation SDK's event stream: delivers each event to its listeners.
package com.fyber.fairbid.common.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventStream<T> {
    private final CopyOnWriteArrayList<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Consumer<T> listener) {
        listeners.add(listener);
    }

    public void sendEvent(T event) {
        for (Consumer<T> listener : listeners) {
            listener.accept(event);
        }
    }
}
