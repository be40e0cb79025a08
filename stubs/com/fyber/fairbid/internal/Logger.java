// Stand-in for the outside mediation SDK's logger (android.util.Log).
package com.fyber.fairbid.internal;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    private static final String TAG = "MediationSDK";
    private static volatile boolean debugLogging;

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public static boolean isDebugLogging() {
        return debugLogging;
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message, Throwable t) {
        Log.d(TAG, message, t);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void format(String format, Object... args) {
        debug(String.format(Locale.ENGLISH, format, args));
    }

    public static void trace(Throwable t) {
        Log.d(TAG, "trace", t);
    }
}
