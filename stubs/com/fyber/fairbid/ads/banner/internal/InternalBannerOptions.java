// Stand-in for the outside mediation SDK's banner options.
package com.fyber.fairbid.ads.banner.internal;

import android.view.Gravity;
import android.view.ViewGroup;

import com.fyber.fairbid.ads.banner.BannerSize;

public class InternalBannerOptions {
    private BannerSize bannerSize = BannerSize.SMART;
    private boolean adaptive;
    private ViewGroup container;
    /** Vertical gravity of the banner. */
    public int position = Gravity.BOTTOM;

    public int getPosition() {
        return position;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
