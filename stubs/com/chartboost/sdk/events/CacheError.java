// Stand-in for Chartboost's load error.
package com.chartboost.sdk.events;

/**
 * Chartboost's real Code enum has more values than these three.
 */
public final class CacheError {
    public enum Code { INTERNAL, INTERNET_UNAVAILABLE, NO_AD_FOUND }

    private final Code code;

    public CacheError(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
