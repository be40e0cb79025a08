// Stand-in for HyBid's banner view: load and renderAd fill at once; attached it tracks the impression, a click is reported.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

import net.pubnative.lite.sdk.models.AdSize;
import net.pubnative.lite.sdk.models.ImpressionTrackingMethod;

public class HyBidAdView extends FrameLayout {
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }

    public static boolean failNextLoad;
    private String mediationVendor;
    private Listener listener;

    public HyBidAdView(Context context) {
        super(context);
    }

    public String getMediationVendor() {
        return mediationVendor;
    }

    public void setMediationVendor(String mediationVendor) {
        this.mediationVendor = mediationVendor;
    }

    public void setMediation(boolean isMediation) {
    }

    /**
     * Ignored here, as is the tracking method below; HyBid applies both.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setTrackingMethod(ImpressionTrackingMethod method) {
    }

    /**
     * Token, zone id and, in renderAd, the markup are ignored; HyBid requests or renders the ad.
     */
    public void load(String appToken, String zoneId, Listener listener) {
        fill(listener);
    }

    public void renderAd(String markup, Listener listener) {
        fill(listener);
    }

    private void fill(Listener listener) {
        this.listener = listener;
        if (failNextLoad) {
            failNextLoad = false;
            listener.onAdLoadFailed(new Exception("No fill"));
        } else {
            listener.onAdLoaded();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onAdClick();
        }
        return super.performClick();
    }
}
