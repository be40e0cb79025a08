// Stand-in for the Vungle SDK: loadAd fills a placement (or one of its markups) at once, playAd plays it through to the end.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike Vungle, no init is needed, AdConfig is ignored, load answers before returning, and every
 * play reports a click and a reward, even on placements that grant none.
 */
public final class Vungle {
    public static boolean failNextLoad;
    private static final Set<String> loaded = new HashSet<>();

    private Vungle() {
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loadAd(placementId, null, new AdConfig(), callback);
    }

    public static void loadAd(String placementId, String markup, AdConfig config, LoadAdCallback callback) {
        if (failNextLoad) {
            failNextLoad = false;
            callback.onError(placementId, new VungleException(VungleException.NO_SERVE, "No ad available"));
            return;
        }
        loaded.add(placementId + "/" + markup);
        callback.onAdLoad(placementId);
    }

    public static boolean canPlayAd(String placementId) {
        return canPlayAd(placementId, null);
    }

    public static boolean canPlayAd(String placementId, String markup) {
        return loaded.contains(placementId + "/" + markup);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        playAd(placementId, null, config, callback);
    }

    public static void playAd(String placementId, String markup, AdConfig config, PlayAdCallback callback) {
        if (!loaded.remove(placementId + "/" + markup)) {
            callback.onError(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY, "Ad unable to play"));
            return;
        }
        callback.creativeId("creative");
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        callback.onAdClick(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId, true, true);
        callback.onAdEnd(placementId);
    }
}
