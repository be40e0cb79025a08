// Stand-in for the outside mediation SDK's pause signal: name, paused flag, observers and times.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PauseSignal {
    public final String a;
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<a_2> c = new CopyOnWriteArrayList<>();
    public long d;
    public long e;

    public PauseSignal(String name) {
        this.a = name;
    }

    public interface a_2 {
        void a(PauseSignal signal);

        void b(PauseSignal signal);
    }
}
