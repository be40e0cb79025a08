// Stand-in for Pangle's interstitial: loadAd fills at once, show plays it through to dismiss.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;

/**
 * Every show also reports a click, which Pangle reports only when the user taps the ad.
 */
public class PAGInterstitialAd implements PangleAd {
    public static boolean failNextLoad;
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd() {
    }

    public static void loadAd(String slotId, PAGInterstitialAdLoadListener loadListener) {
        if (failNextLoad) {
            failNextLoad = false;
            loadListener.onError(20001, "No ad");
        } else {
            loadListener.onAdLoaded(new PAGInterstitialAd());
        }
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShowed();
        listener.onAdClicked();
        listener.onAdDismissed();
    }
}
