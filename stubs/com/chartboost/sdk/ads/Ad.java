// Stand-in for Chartboost's ad base: cache() loads at once, show() plays the ad through to dismiss.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.CacheError;

/**
 * Every show reports a click, which the Chartboost SDK reports only when the user taps the ad.
 */
public abstract class Ad {
    public static boolean failNextLoad;
    private final AdCallback callback;
    private boolean cached;

    Ad(AdCallback callback) {
        this.callback = callback;
    }

    public void cache() {
        cached = !failNextLoad;
        failNextLoad = false;
        callback.onAdLoaded(this, cached ? null : new CacheError(CacheError.Code.NO_AD_FOUND));
    }

    public boolean isCached() {
        return cached;
    }

    public void show() {
        if (!cached) {
            return;
        }
        cached = false;
        callback.onAdShown(this);
        callback.onImpressionRecorded(this);
        callback.onAdClicked(this);
        beforeDismiss();
        callback.onAdDismiss(this);
    }

    void beforeDismiss() {
    }
}
