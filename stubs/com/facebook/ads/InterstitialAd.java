// Stand-in for Meta Audience Network's interstitial: loadAd fills at once, show plays it through to dismiss.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public static boolean failNextLoad;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd(InterstitialAdListener listener) {
        this.listener = listener;
        loaded = !failNextLoad;
        failNextLoad = false;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // All four callbacks fire at once, click included; Audience Network reports each only when
        // it happens.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onAdClicked(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
