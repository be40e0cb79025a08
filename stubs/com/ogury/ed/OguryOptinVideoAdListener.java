// Stand-in for Ogury's opt-in video listener.
package com.ogury.ed;

public interface OguryOptinVideoAdListener extends OguryInterstitialAdListener {
    void onAdRewarded(OguryReward reward);
}
