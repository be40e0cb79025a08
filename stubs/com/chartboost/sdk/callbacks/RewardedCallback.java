// Stand-in for Chartboost's rewarded callbacks.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.ads.Ad;

public interface RewardedCallback extends AdCallback {
    void onRewardEarned(Ad ad, int reward);
}
