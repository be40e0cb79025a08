// Stand-in for myTarget's rewarded ad: load fills at once, show plays it through to the reward and dismiss.
package com.my.target.ads;

import android.content.Context;

/**
 * Unlike myTarget, load answers before returning and show plays through a click and a reward even
 * with nothing loaded.
 */
public class RewardedAd {
    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onDisplay(RewardedAd ad);

        void onClick(RewardedAd ad);

        void onReward(RewardedAd ad);

        void onDismiss(RewardedAd ad);
    }

    public static boolean failNextLoad;
    private RewardedAdListener listener;
    private boolean loaded;

    public RewardedAd(int slotId, Context context) {
    }

    public void setListener(RewardedAdListener listener) {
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
        listener.onReward(this);
        listener.onDismiss(this);
    }
}
