// Stand-in for Chartboost's rewarded ad at a location: the reward is earned before dismiss.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.RewardedCallback;

public class Rewarded extends Ad {
    private final RewardedCallback callback;

    public Rewarded(String location, RewardedCallback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    void beforeDismiss() {
        callback.onRewardEarned(this, 1);
    }
}
