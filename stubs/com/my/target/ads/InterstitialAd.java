// Stand-in for myTarget's interstitial: load fills at once, show plays it through to dismiss.
package com.my.target.ads;

import android.content.Context;

/**
 * Unlike myTarget, load answers before returning and show plays through, click included, even with
 * nothing loaded.
 */
public class InterstitialAd {
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);
    }

    public static boolean failNextLoad;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = !failNextLoad;
        failNextLoad = false;
        if (loaded) {
            listener.onLoad(this);
        } else {
            listener.onNoAd("No ad", this);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onDisplay(this);
        listener.onClick(this);
        listener.onDismiss(this);
    }
}
