// Stand-in for the outside mediation SDK's banner wrapper: the shown banner view and its size.
package com.fyber.fairbid.common.banner;

import android.view.View;

public interface BannerWrapper {
    View getRealBannerView();

    default boolean isViewAvailable() {
        return getRealBannerView() != null;
    }

    default int getAdWidth() {
        return getRealBannerView().getWidth();
    }

    default int getAdHeight() {
        return getRealBannerView().getHeight();
    }

    default boolean canRefresh() {
        return true;
    }

    default boolean isUsingFullWidth() {
        return false;
    }

    default void setSizeChangeListener(OnSizeChangeListener listener) {
    }

    default boolean destroyBanner(boolean attached) {
        return true;
    }

    default void onBannerAttachedToView() {
    }

    interface OnSizeChangeListener {
        void onSizeChanged(int width, int height);
    }
}
