// Stand-in for the outside mediation SDK's start state.
package com.fyber;

import com.fyber.fairbid.ads.OfferWall;

public final class SdkStatus {
    static volatile boolean started;
    private static volatile String appId;

    public static boolean isStarted() {
        return started;
    }

    public static String getAppId() {
        return appId;
    }

    /** What the SDK's start records: the host app's id, and that it, its adapters and its offer wall are started. */
    public static void start(String id) {
        appId = id;
        started = true;
        AdaptersStatus.adaptersStarted = true;
        OfferWall.started = true;
    }
}
