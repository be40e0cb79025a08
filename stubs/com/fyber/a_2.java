// Stand-in for the outside mediation SDK's "adapters available" flag.
package com.fyber;

public final class a_2 {
    static volatile boolean adaptersStarted;

    public static boolean g() {
        return adaptersStarted;
    }
}
