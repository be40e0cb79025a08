// Stand-in for Unity Ads' banner view: load fills at once, a click is reported.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Unlike Unity Ads, the placement id is ignored, load answers before returning and no ad content
 * is added.
 */
public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView view);
    }

    public static boolean failNextLoad;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
    }

    public UnityBannerSize getSize() {
        return size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill", BannerErrorCode.NO_FILL));
        } else {
            listener.onBannerLoaded(this);
        }
    }

    @Override
    public boolean performClick() {
        listener.onBannerClick(this);
        return super.performClick();
    }
}
