// Stand-in for Amazon APS's ad listener, shared by its banner and interstitial listeners.
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdListener {
    void onAdLoaded(View view);

    void onAdFailed(View view);

    void onAdOpen(View view);

    void onImpressionFired(View view);

    void onAdClicked(View view);

    void onAdClosed(View view);
}
