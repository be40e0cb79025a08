// Stand-in for Amazon APS's interstitial: fetchAd loads the bid at once, show plays it through to close.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

/**
 * Every show also reports a click, which the real APS interstitial reports only when the user taps
 * the ad.
 */
public class DTBAdInterstitial {
    public static boolean failNextLoad;
    private final DTBAdInterstitialListener listener;
    private final View view;
    private boolean loaded;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) {
        this.listener = listener;
        this.view = new View(context);
    }

    public void fetchAd(String bidInfo) {
        loaded = !failNextLoad;
        failNextLoad = false;
        if (loaded) {
            listener.onAdLoaded(view);
        } else {
            listener.onAdFailed(view);
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpen(view);
        listener.onImpressionFired(view);
        listener.onAdClicked(view);
        listener.onAdClosed(view);
    }
}
