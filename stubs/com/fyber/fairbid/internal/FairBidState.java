// Stand-in for the outside mediation SDK's enabled state.
package com.fyber.fairbid.internal;

public final class FairBidState {
    private volatile boolean disabled;

    public void disableSDK() {
        disabled = true;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
