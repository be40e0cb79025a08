// Stand-in for Vungle's banner view: renderAd starts and views it, a click is reported, destroyAd ends it.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    private final String placementId;
    private final PlayAdCallback callback;

    public VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
    }

    public void renderAd() {
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
    }

    public void destroyAd() {
        callback.onAdEnd(placementId);
    }

    @Override
    public boolean performClick() {
        callback.onAdClick(placementId);
        return super.performClick();
    }
}
