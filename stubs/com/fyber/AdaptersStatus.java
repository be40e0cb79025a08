// Stand-in for the outside mediation SDK's "adapters available" flag.
package com.fyber;

public final class AdaptersStatus {
    static volatile boolean adaptersStarted;

    public static boolean isStarted() {
        return adaptersStarted;
    }
}
