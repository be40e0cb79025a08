// Stand-in for Amazon APS's banner view: fetchAd renders the bid at once; showing it fires the impression, a click is reported.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    public static boolean failNextLoad;
    private final DTBAdBannerListener listener;

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void fetchAd(String bidInfo) {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onAdFailed(this);
        } else {
            listener.onAdLoaded(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onImpressionFired(this);
    }

    @Override
    public boolean performClick() {
        listener.onAdClicked(this);
        return super.performClick();
    }
}
