// Stand-in for Chartboost's interstitial callbacks.
package com.chartboost.sdk.callbacks;

public interface InterstitialCallback extends AdCallback {
}
