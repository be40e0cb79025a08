// Stand-in for Google Ad Manager's interstitial: load fills at once, show plays it through to dismiss.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public final class AdManagerInterstitialAd extends FullScreenAd {
    public static boolean failNextLoad;

    private AdManagerInterstitialAd() {
    }

    /**
     * Calls back at once, before returning, unlike Google Ad Manager.
     */
    public static void load(Context context, String adUnitId, AdManagerInterstitialAdLoadCallback loadCallback) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        if (fail) {
            loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            return;
        }
        loadCallback.onAdLoaded(new AdManagerInterstitialAd());
    }

    public void show(Activity activity) {
        play(() -> { });
    }
}
