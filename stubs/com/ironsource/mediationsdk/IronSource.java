// Stand-in for the IronSource SDK: its offer wall and the activity lifecycle calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import standin.OfferSdkStandIn;

public class IronSource {
    private static final OfferSdkStandIn offerwall = new OfferSdkStandIn("IronSource");

    public static void init(Activity activity, String appKey) {
        offerwall.start(appKey, offerwall.getUserId(), activity);
    }

    public static void setUserId(String userId) {
        offerwall.setUserId(userId);
    }

    public static void onResume(Activity activity) {
        offerwall.setActivity(activity);
    }

    public static void onPause(Activity activity) {
        if (offerwall.getActivity() == activity) offerwall.setActivity(null);
    }

    public static boolean isOfferwallAvailable() {
        return offerwall.getReady();
    }

    public static void showOfferwall() {
        offerwall.showWall(offerwall.getActivity());
    }
}
