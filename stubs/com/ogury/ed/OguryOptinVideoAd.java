// Stand-in for Ogury's opt-in video: it plays as the interstitial does and rewards before close.
package com.ogury.ed;

import android.content.Context;

public class OguryOptinVideoAd extends OguryInterstitialAd {
    public OguryOptinVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    void beforeClose() {
        ((OguryOptinVideoAdListener) listener).onAdRewarded(new OguryReward());
    }
}
