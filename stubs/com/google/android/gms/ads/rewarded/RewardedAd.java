// Stand-in for Google Mobile Ads' rewarded ad: load fills at once, show plays it through, the reward before dismiss.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {
    public static boolean failNextLoad;

    private RewardedAd() {
    }

    /**
     * Calls back at once, before returning, and takes no ad request, unlike Google Mobile Ads.
     */
    public static void load(Context context, String adUnitId, RewardedAdLoadCallback loadCallback) {
        if (failNextLoad) {
            failNextLoad = false;
            loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        } else {
            loadCallback.onAdLoaded(new RewardedAd());
        }
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        play(() -> rewardListener.onUserEarnedReward(new RewardItem()));
    }
}
