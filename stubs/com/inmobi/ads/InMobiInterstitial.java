// Stand-in for InMobi's interstitial (also its rewarded ad): load fills at once, show plays it through to dismiss.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

/**
 * Unlike InMobi, load answers before returning and every show reports a click and unlocked
 * rewards.
 */
public class InMobiInterstitial {
    public static boolean failNextLoad;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
            return;
        }
        ready = true;
        listener.onAdLoadSucceeded(this, new AdMetaInfo());
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onAdDisplayFailed(this);
            return;
        }
        ready = false;
        listener.onAdDisplayed(this, new AdMetaInfo());
        listener.onAdImpression(this);
        listener.onAdClicked(this, new HashMap<>());
        listener.onRewardsUnlocked(this, new HashMap<>());
        listener.onAdDismissed(this);
    }
}
