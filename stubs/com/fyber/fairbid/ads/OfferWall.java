// Stand-in for the outside mediation SDK's offer wall start state.
package com.fyber.fairbid.ads;

public final class OfferWall {
    public static volatile boolean started;

    public static boolean isStarted() {
        return started;
    }
}
