// Stand-in for Ogury's interstitial: load fills at once, show plays it through to close.
package com.ogury.ed;

import android.content.Context;

import com.ogury.core.OguryError;

/**
 * Unlike Ogury, load answers before returning and every successful show reports a click.
 */
public class OguryInterstitialAd {
    public static boolean failNextLoad;
    OguryInterstitialAdListener listener;
    private boolean loaded;

    public OguryInterstitialAd(Context context, String adUnitId) {
    }

    public void setListener(OguryInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onAdError(new OguryError(2008, "No ad to show"));
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            listener.onAdError(new OguryError(2004, "Ad not loaded"));
            return;
        }
        loaded = false;
        listener.onAdDisplayed();
        listener.onAdClicked();
        beforeClose();
        listener.onAdClosed();
    }

    void beforeClose() {
    }
}
