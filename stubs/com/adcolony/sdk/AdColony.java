// Stand-in for the AdColony SDK entry point: a banner request fills at once and contacts no server.
package com.adcolony.sdk;

import android.content.Context;

public final class AdColony {
    public static boolean failNextLoad;

    private AdColony() {
    }

    public static void requestAdView(Context context, String zoneId, AdColonyAdViewListener listener) {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onRequestNotFilled(new AdColonyZone());
        } else {
            listener.onRequestFilled(new AdColonyAdView(context, listener));
        }
    }
}
