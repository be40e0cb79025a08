// Stand-in for the outside mediation SDK's pause signal: name, paused flag, listeners and times.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PauseSignal {
    public final String name;
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public long pausedAt;
    public long changedAt;

    public PauseSignal(String name) {
        this.name = name;
    }

    public interface Listener {
        void onResume(PauseSignal signal);

        void onPause(PauseSignal signal);
    }
}
