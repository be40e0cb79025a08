// Stand-in for the outside mediation SDK's display result.
package com.fyber.fairbid.common.lifecycle;

public final class DisplayResult {
    public static final DisplayResult SUCCESS = new DisplayResult(true);
    public static final DisplayResult NOT_READY = new DisplayResult(false);

    public final boolean success;

    private DisplayResult(boolean success) {
        this.success = success;
    }
}
