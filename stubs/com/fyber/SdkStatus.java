// Stand-in for the outside mediation SDK's start state.
package com.fyber;

public final class SdkStatus {
    static volatile boolean started;

    public static boolean isStarted() {
        return started;
    }
}
