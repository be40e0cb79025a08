// Stand-in for Meta Audience Network's banner view: loadAd fills at once; attached it logs the impression, a click is reported.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public static boolean failNextLoad;
    private AdListener listener;

    public AdView(Context context, String placementId) {
        super(context);
    }

    public void loadAd(AdListener listener) {
        this.listener = listener;
        if (failNextLoad) {
            failNextLoad = false;
            listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        } else {
            // Calls back at once; real banners load over the network.
            listener.onAdLoaded(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
        return super.performClick();
    }
}
