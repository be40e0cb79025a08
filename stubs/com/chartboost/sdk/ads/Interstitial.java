// Stand-in for Chartboost's interstitial at a location.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.InterstitialCallback;

public class Interstitial extends Ad {
    public Interstitial(String location, InterstitialCallback callback) {
        super(callback);
    }
}
