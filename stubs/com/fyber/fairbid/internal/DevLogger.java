// Stand-in for the outside mediation SDK's developer logger.
package com.fyber.fairbid.internal;

public final class DevLogger {
    public static void error(Throwable t, String message) {
        Logger.error(message, t);
    }
}
