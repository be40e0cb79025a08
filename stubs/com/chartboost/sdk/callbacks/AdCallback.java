// Stand-in for Chartboost's ad callbacks; onAdLoaded gets a null error on success.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.events.CacheError;

public interface AdCallback {
    void onAdLoaded(Ad ad, CacheError error);

    void onAdShown(Ad ad);

    void onImpressionRecorded(Ad ad);

    void onAdClicked(Ad ad);

    void onAdDismiss(Ad ad);
}
